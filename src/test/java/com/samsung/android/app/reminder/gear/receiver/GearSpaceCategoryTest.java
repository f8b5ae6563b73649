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
}
