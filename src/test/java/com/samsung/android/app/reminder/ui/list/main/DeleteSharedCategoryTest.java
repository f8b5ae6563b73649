package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.list.main.SharedSpaces.await;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import android.app.AlertDialog;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.start.ShadowSeMobileServiceAgent;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivity;
import com.samsung.android.sdk.mobileservice.social.SocialServiceStore;
import com.samsung.android.sdk.mobileservice.social.group.Group;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@Config(shadows = ShadowSeMobileServiceAgent.class, instrumentedPackages = "com.samsung.android.sdk.mobileservice")
@RunWith(RobolectricTestRunner.class)
public class DeleteSharedCategoryTest {

    @Test
    public void ownerDeletingASharedCategoryFromItsEditScreenRemovesTheGroupAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedSpaces.signInAndConnect(app);
        // A group this account owns, with its space.
        Group group = SocialServiceStore.createGroup("Family", "UNM1", "me@example.com", Collections.singletonList("friend@example.com"));
        Space space = SocialServiceStore.createSpace(group.getGroupId(), "Family", "me@example.com");
        SharedSpaces.save(new SpaceCategory(space.getSpaceId(), group.getGroupId(), 1, "Family", 0L, 1, 2, null, 0L, -1L, 0, 0, false));
        // The categories screen opens a tapped row this way (BaseListUtils.openEditCategory).
        AddCategoryActivity edit = Robolectric.buildActivity(AddCategoryActivity.class, new Intent(app, AddCategoryActivity.class)
                .putExtra("isEditMode", true).putExtra("spaceId", space.getSpaceId())).setup().get();
        await(() -> edit.categoryFragment.getCategory() != null);
        ShadowLooper.idleMainLooper();
        assertTrue("the owner is offered delete", edit.optionsMenu.findItem(R.id.menu_delete_category).isVisible());
        assertTrue(shadowOf(edit).clickMenuItem(R.id.menu_delete_category));
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> SocialServiceStore.group(group.getGroupId()) == null);
        // The progress dialog stays at least a second after the group's delete callback, then the screen closes.
        for (int i = 0; i < 30 && !edit.isFinishing(); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }

        assertNull(SocialServiceStore.group(group.getGroupId()));
        assertNull(SharedSpaces.groupOf(app, space.getSpaceId()));
        assertTrue(edit.isFinishing());
    }
}
