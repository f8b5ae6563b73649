package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.list.main.SharedSpaces.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.groupshare.GroupShareUtils;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.start.ShadowSeMobileServiceAgent;
import com.samsung.android.sdk.mobileservice.social.SocialServiceStore;
import com.samsung.android.sdk.mobileservice.social.share.SharedItem;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowSeMobileServiceAgent.class, instrumentedPackages = "com.samsung.android.sdk.mobileservice")
@RunWith(RobolectricTestRunner.class)
public class InviteMembersTest {

    @Test
    public void anInvitedMembersReminderIsStoredUnderTheirMemberName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedSpaces.save(new SpaceCategory("club-space", "LOCAL_GROUP", 0, "Club", 0L, 1, 0, null, 0L, -1L, 0, 0, false));
        CategoryMainListActivity list = Robolectric.buildActivity(CategoryMainListActivity.class,
                new Intent(app, CategoryMainListActivity.class).setAction("com.samsung.android.app.reminder.action.CATEGORY_LIST")
                        .putExtra("spaceId", "club-space")).setup().get();
        await(() -> list.presenter.spaceCategory != null);
        SharedSpaces.signInAndConnect(app);
        int before = SocialServiceStore.spaces().size();
        list.onActivityResult(704, Activity.RESULT_OK,
                new Intent().putExtra("jsonResult", "[{\"type\":\"account\",\"value\":\"ann@example.com\"}]"));
        await(() -> SocialServiceStore.spaces().size() > before && SharedSpaces.groupOf(app, SocialServiceStore.spaces().get(before).getSpaceId()) != null);
        Space space = SocialServiceStore.spaces().get(before);

        // The invited member shares a reminder into the space.
        Map<String, Object> meta = Map.of("record_id", "ann-reminder", "item_status", 0, "text", "Book the court");
        long now = System.currentTimeMillis();
        SocialServiceStore.putItem(space.getSpaceId(), "ann-item", new SharedItem("ann-item", space.getSpaceId(), "ann@example.com", "ann@example.com", now, now, meta));

        // The app's sync of the space: member list, then the items, stored with their creators' names.
        GroupShareService.groupShareStateHolder.setFlag(false);
        GroupShareUtils.syncReminders(app, false, new ArrayList<>(List.of(space.getSpaceId())));
        Intent sync = shadowOf(app).getNextStartedService();
        while (!GroupShareService.class.getName().equals(sync.getComponent().getClassName())) sync = shadowOf(app).getNextStartedService();
        Robolectric.buildService(GroupShareService.class, sync).create().startCommand(0, 1);
        await(() -> SharedSpaces.creatorOf(app, "ann-reminder") != null);
        assertEquals("ann@example.com", SharedSpaces.creatorOf(app, "ann-reminder"));
    }
}
