package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.list.main.SharedSpaces.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.start.ShadowSeMobileServiceAgent;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import com.samsung.android.sdk.mobileservice.social.SocialServiceStore;
import com.samsung.android.sdk.mobileservice.social.group.Group;
import com.samsung.android.sdk.mobileservice.social.share.ShareApi;
import com.samsung.android.sdk.mobileservice.social.share.SharedItem;
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList;
import com.samsung.android.sdk.mobileservice.social.share.Space;
import com.samsung.android.sdk.mobileservice.social.share.result.ItemListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import repository.ReminderRepository;

@Config(shadows = ShadowSeMobileServiceAgent.class, instrumentedPackages = "com.samsung.android.sdk.mobileservice")
@RunWith(RobolectricTestRunner.class)
public class ShareReminderTest {

    @Test
    public void aReminderSavedInASharedCategoryIsUploadedToItsSpace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedSpaces.signInAndConnect(app);
        Group group = SocialServiceStore.createGroup("Family", "UNM1", "me@example.com", Collections.singletonList("friend@example.com"));
        Space space = SocialServiceStore.createSpace(group.getGroupId(), "Family", "me@example.com");
        SharedSpaces.save(new SpaceCategory(space.getSpaceId(), group.getGroupId(), 1, "Family", 0L, 1, 2, null, 0L, -1L, 0, 0, false));

        // The add screen saves into a shared category with group type 1.
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        reminder.setSpaceId(space.getSpaceId());
        reminder.setGroupType(1);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).addReminder(app, reminder, null, null);
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(GroupShareService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(GroupShareService.class, sync).create().startCommand(0, 1);

        await(() -> SocialServiceStore.items(space.getSpaceId()).containsKey(SharedSpaces.sharedItemOf(app, reminder.getUuid())));
        SharedItem item = (SharedItem) SocialServiceStore.items(space.getSpaceId()).get(SharedSpaces.sharedItemOf(app, reminder.getUuid()));
        assertEquals(reminder.getUuid(), item.getMetaData().get("record_id"));
    }

    @Test
    public void anUpdateThatDoesNotReplaceFilesKeepsTheSharedItemsPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedSpaces.signInAndConnect(app);
        Group group = SocialServiceStore.createGroup("Family", "UNM1", "me@example.com", Collections.singletonList("friend@example.com"));
        Space space = SocialServiceStore.createSpace(group.getGroupId(), "Family", "me@example.com");

        // A reminder shared with a photo
        ShareApi.SharedItemWithUriListRequest share = new ShareApi.SharedItemWithUriListRequest("Reminder");
        share.addUri(Uri.parse("content://com.samsung.android.app.reminder.fileprovider/images/photo.jpg"), "image/jpeg");
        GroupShareHelper.shareApi.requestShare(space.getSpaceId(), Collections.singletonList(share), null, null, null);
        String itemId = SocialServiceStore.items(space.getSpaceId()).keySet().iterator().next();

        // An update that leaves the files alone (no replace flag, no new files)
        ShareApi.SharedItemUpdateWithUriListRequest update = new ShareApi.SharedItemUpdateWithUriListRequest(itemId, "Reminder");
        GroupShareHelper.shareApi.requestSharedItemWithUriListUpdate(space.getSpaceId(), Collections.singletonList(update), null, null, null);

        SharedItemWithUriList item = (SharedItemWithUriList) SocialServiceStore.items(space.getSpaceId()).get(itemId);
        assertEquals(1, item.getContentList().size());
        assertEquals("photo.jpg", item.getContentList().get(0).getFileName());
    }

    @Test
    public void aDeletionRequestRemovesTheItemFromItsSpaceAndAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedSpaces.signInAndConnect(app);
        Group group = SocialServiceStore.createGroup("Family", "UNM1", "me@example.com", Collections.singletonList("friend@example.com"));
        Space space = SocialServiceStore.createSpace(group.getGroupId(), "Family", "me@example.com");
        ShareApi.SharedItemWithUriListRequest share = new ShareApi.SharedItemWithUriListRequest("Reminder");
        GroupShareHelper.shareApi.requestShare(space.getSpaceId(), Collections.singletonList(share), null, null, null);
        String itemId = SocialServiceStore.items(space.getSpaceId()).keySet().iterator().next();

        // The group-share service deletes the item of a reminder deleted on this phone and waits for the answer
        List<ItemListResult> answers = new ArrayList<>();
        ShareApi.ShareBaseResultCallback<ItemListResult> callback = answers::add;
        assertEquals(ShareApi.REQUEST_SENT, GroupShareHelper.shareApi.requestSharedItemDeletion(space.getSpaceId(), Collections.singletonList(itemId), callback));
        await(() -> !answers.isEmpty());

        assertFalse(SocialServiceStore.items(space.getSpaceId()).containsKey(itemId));
        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).getStatus().getCode());
        assertEquals(itemId, answers.get(0).getSuccessList().get(0).getItemId());
    }
}
