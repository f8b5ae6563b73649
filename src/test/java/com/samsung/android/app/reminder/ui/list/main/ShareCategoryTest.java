package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.list.main.SharedSpaces.await;
import static com.samsung.android.app.reminder.ui.list.main.SharedSpaces.groupOf;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.start.ShadowSeMobileServiceAgent;
import com.samsung.android.sdk.mobileservice.social.SocialServiceStore;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowSeMobileServiceAgent.class, instrumentedPackages = "com.samsung.android.sdk.mobileservice")
@RunWith(RobolectricTestRunner.class)
public class ShareCategoryTest {

    @Test
    public void invitingAFriendToACategoryMakesItASharedSpace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedSpaces.save(new SpaceCategory("trip-space", "LOCAL_GROUP", 0, "Trip", 0L, 1, 0, null, 0L, -1L, 0, 0, false));
        CategoryMainListActivity list = Robolectric.buildActivity(CategoryMainListActivity.class,
                new Intent(app, CategoryMainListActivity.class).setAction("com.samsung.android.app.reminder.action.CATEGORY_LIST")
                        .putExtra("spaceId", "trip-space")).setup().get();
        await(() -> list.presenter.spaceCategory != null);
        SharedSpaces.signInAndConnect(app);

        int before = SocialServiceStore.spaces().size();
        // The contact picker answers with the chosen invitee.
        list.onActivityResult(704, Activity.RESULT_OK,
                new Intent().putExtra("jsonResult", "[{\"type\":\"account\",\"value\":\"friend@example.com\"}]"));
        await(() -> SocialServiceStore.spaces().size() > before && groupOf(app, SocialServiceStore.spaces().get(before).getSpaceId()) != null);
        Space space = SocialServiceStore.spaces().get(before);
        assertEquals("Trip", SocialServiceStore.group(space.getGroupId()).getGroupName());
        assertEquals(space.getGroupId(), groupOf(app, space.getSpaceId()));
    }
}
