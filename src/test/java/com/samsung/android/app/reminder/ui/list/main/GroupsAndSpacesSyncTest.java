package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.list.main.SharedSpaces.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.app.reminder.gear.receiver.WatchPlugin;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.start.ShadowSeMobileServiceAgent;
import com.samsung.android.sdk.mobileservice.social.SocialServiceStore;
import com.samsung.android.sdk.mobileservice.social.group.Group;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.Collections;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowSeMobileServiceAgent.class, instrumentedPackages = "com.samsung.android.sdk.mobileservice")
@RunWith(RobolectricTestRunner.class)
public class GroupsAndSpacesSyncTest {

    private static String nameOf(Application app, String spaceId) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("SELECT name FROM space_category WHERE space_id = ?", new String[] {spaceId})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void aGroupRenamedElsewhereIsRenamedHereAndOnTheWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedSpaces.signInAndConnect(app);
        WatchPlugin.connect(app);
        Group group = SocialServiceStore.createGroup("Family", "UNM1", "me@example.com", Collections.singletonList("friend@example.com"));
        Space space = SocialServiceStore.createSpace(group.getGroupId(), "Family", "me@example.com");
        SharedSpaces.save(new SpaceCategory(space.getSpaceId(), group.getGroupId(), 1, "Family", 0L, 1, 2, null, 0L, -1L, 0, 0, false));
        // Renamed on another device of the account; the mobile service app tells this one.
        SocialServiceStore.updateSpace(space.getSpaceId(), "Home");
        app.sendBroadcast(new Intent("com.samsung.android.mobileservice.social.ACTION_GROUP_I_UPDATE_GROUP_PUSH")
                .setPackage(app.getPackageName()).putExtra("group_id", group.getGroupId()));

        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(GroupShareService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(GroupShareService.class, sync).create().startCommand(0, 1);

        await(() -> "Home".equals(nameOf(app, space.getSpaceId())));
        assertEquals("Home", nameOf(app, space.getSpaceId()));
        JSONArray onWatch = WatchPlugin.received(app, "reminder-space-category-mobile-update-ind").getJSONArray("space_category_list");
        assertNotNull(onWatch);
        assertEquals("Home", onWatch.getJSONObject(onWatch.length() - 1).getString("space_name"));
    }
}
