package com.samsung.android.app.reminder.gear.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.gear.service.GearDeviceUpdatedHandler;

import com.samsung.android.app.reminder.model.type.Reminder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.GZIPInputStream;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class GearUpdatePackTest {

    /** A reminder saved on the phone goes, packed as GearComposer packs it, to the watch plugin's DEVICE_DATA_RECEIVED receiver. */
    @Test
    public void aReminderSavedOnThePhoneIsSentPackedToTheWatchPlugin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The process-wide handler and local broadcaster keep the first Application; each test has a new one.
        GearDeviceUpdatedHandler.INSTANCE.setContext(app);
        ReflectionHelpers.setField(LocalBroadcastManager.getInstance(app), "mAppContext", app);
        // The watch's transport: the plugin app with its reminder receiver (a version that takes gzip).
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.samsung.accessory.saproviders";
        plugin.versionCode = 2117122261;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(plugin);
        ComponentName receiver = new ComponentName(plugin.packageName, "com.samsung.accessory.saproviders.sareminder.SAReminderReceiver");
        pm.addReceiverIfNotPresent(receiver);
        pm.addIntentFilterForReceiver(receiver, new IntentFilter("com.samsung.android.app.reminder.DEVICE_DATA_RECEIVED"));
        // The watch is connected, has asked for its list and acknowledged it.
        app.sendBroadcast(new Intent("com.samsung.android.app.reminder.GEAR_DATA_RECEIVED").setPackage(app.getPackageName())
                .putExtra("received_data", "{\"msgId\":\"reminder-list-req\"}").putExtra("connected_device_id", "watch-1"));
        app.sendBroadcast(new Intent("com.samsung.android.app.reminder.GEAR_DATA_RECEIVED").setPackage(app.getPackageName())
                .putExtra("received_data", "{\"msgId\":\"reminder-list-ack\"}").putExtra("connected_device_id", "watch-1"));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearBroadcastIntents();

        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        Intent sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (Intent b : shadowOf(app).getBroadcastIntents()) {
                if ("com.samsung.android.app.reminder.DEVICE_DATA_RECEIVED".equals(b.getAction())) sent = b;
            }
        }
        assertNotNull("nothing sent to the watch", sent);
        assertEquals(receiver, sent.getComponent());
        JSONObject json = new JSONObject(new String(new GZIPInputStream(new ByteArrayInputStream(
                sent.getByteArrayExtra("rep_data"))).readAllBytes(), StandardCharsets.UTF_8));
        assertEquals("reminder-mobile-update-ind", json.getString("msgId"));
        assertEquals(3, json.getInt("specVersion"));
        JSONObject item = json.getJSONArray("list").getJSONObject(0);
        assertEquals(reminder.getUuid(), item.getString("uuid"));
        assertEquals(0, item.getInt("item_status"));
    }
}
