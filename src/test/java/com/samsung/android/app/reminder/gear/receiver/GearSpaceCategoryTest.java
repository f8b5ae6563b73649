package com.samsung.android.app.reminder.gear.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reminder.data.ReminderProvider;

@RunWith(RobolectricTestRunner.class)
public class GearSpaceCategoryTest {

    @Test
    public void theWatchAskingForTheCategoriesGetsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WatchPlugin.connect(app);

        app.sendBroadcast(new Intent("com.samsung.android.app.reminder.GEAR_DATA_RECEIVED").setPackage(app.getPackageName())
                .putExtra("received_data", "{\"msgId\":\"reminder-space-category-req\"}").putExtra("connected_device_id", "watch-1"));

        JSONObject answer = WatchPlugin.received(app, "reminder-space-category-rsp");
        assertNotNull("no category answer sent to the watch", answer);
        // the phone's own list (LOCAL_SPACE), which the app creates
        assertEquals("LOCAL_SPACE", answer.getJSONArray("space_category_list").getJSONObject(0).getString("space_id"));
    }

    @Test
    public void categoriesChangedOnThePhoneWhileTheWatchAsksForThemReachTheWatchBothWays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WatchPlugin.connect(app);

        // as SpaceSyncTask does when the phone's categories changed, and at once the watch asks for them
        app.getContentResolver().call(ReminderProvider.commandUri, "start_gear_sync_groups_and_spaces", null, null);
        app.sendBroadcast(new Intent("com.samsung.android.app.reminder.GEAR_DATA_RECEIVED").setPackage(app.getPackageName())
                .putExtra("received_data", "{\"msgId\":\"reminder-space-category-req\"}").putExtra("connected_device_id", "watch-1"));

        assertNotNull("no category answer sent to the watch", WatchPlugin.received(app, "reminder-space-category-rsp"));
        assertNotNull("the phone's category change never reached the watch", WatchPlugin.received(app, "reminder-space-category-mobile-update-ind"));
    }
}
