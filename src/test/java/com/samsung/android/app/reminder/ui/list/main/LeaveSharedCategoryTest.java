package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.list.main.SharedSpaces.await;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.start.ShadowSeMobileServiceAgent;
import com.samsung.android.sdk.mobileservice.social.SocialServiceStore;
import com.samsung.android.sdk.mobileservice.social.group.Group;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@Config(shadows = ShadowSeMobileServiceAgent.class, instrumentedPackages = "com.samsung.android.sdk.mobileservice")
@RunWith(RobolectricTestRunner.class)
public class LeaveSharedCategoryTest {

    @Test
    public void leavingASharedCategoryTakesItsGroupAway() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedSpaces.signInAndConnect(app);
        // A friend's group with its space, shared with this account.
        Group group = SocialServiceStore.createGroup("Family", "UNM1", "friend@example.com", Collections.singletonList("me@example.com"));
        Space space = SocialServiceStore.createSpace(group.getGroupId(), "Family", "friend@example.com");
        SpaceCategory shared = new SpaceCategory(space.getSpaceId(), group.getGroupId(), 1, "Family", 0L, 0, 2, null, 0L, -1L, 0, 0, false);
        SharedSpaces.save(shared);
        CategoryMainListActivity list = Robolectric.buildActivity(CategoryMainListActivity.class,
                new Intent(app, CategoryMainListActivity.class).setAction("com.samsung.android.app.reminder.action.CATEGORY_LIST")
                        .putExtra("spaceId", space.getSpaceId())).setup().get();
        await(() -> list.presenter.spaceCategory != null);

        assertTrue(list.listFragment.handleLeaveGroupCategory(list.presenter.spaceCategory));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> SocialServiceStore.group(group.getGroupId()) == null && SharedSpaces.groupOf(app, space.getSpaceId()) == null);
        assertNull(SocialServiceStore.group(group.getGroupId()));
        assertNull(SharedSpaces.groupOf(app, space.getSpaceId()));
    }
}
