package com.samsung.android.app.reminder.gear.receiver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.gear.service.GearDeviceUpdatedHandler;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.GZIPInputStream;

/** The watch side, as GearUpdatePackTest sets it up: the plugin app's reminder receiver, connected, its list asked for and acknowledged. */
public final class WatchPlugin {
    private WatchPlugin() {
    }

    public static void connect(Application app) {
        // The process-wide handler and local broadcaster keep the first Application; each test has a new one.
        GearDeviceUpdatedHandler.INSTANCE.setContext(app);
        ReflectionHelpers.setField(LocalBroadcastManager.getInstance(app), "mAppContext", app);
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.samsung.accessory.saproviders";
        plugin.versionCode = 2117122261;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(plugin);
        ComponentName receiver = new ComponentName(plugin.packageName, "com.samsung.accessory.saproviders.sareminder.SAReminderReceiver");
        pm.addReceiverIfNotPresent(receiver);
        pm.addIntentFilterForReceiver(receiver, new IntentFilter("com.samsung.android.app.reminder.DEVICE_DATA_RECEIVED"));
        app.sendBroadcast(new Intent("com.samsung.android.app.reminder.GEAR_DATA_RECEIVED").setPackage(app.getPackageName())
                .putExtra("received_data", "{\"msgId\":\"reminder-list-req\"}").putExtra("connected_device_id", "watch-1"));
        app.sendBroadcast(new Intent("com.samsung.android.app.reminder.GEAR_DATA_RECEIVED").setPackage(app.getPackageName())
                .putExtra("received_data", "{\"msgId\":\"reminder-list-ack\"}").putExtra("connected_device_id", "watch-1"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message the watch received with this msgId (unpacked), or null after 5 s. */
    public static JSONObject received(Application app, String msgId) throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (Intent b : shadowOf(app).getBroadcastIntents()) {
                if ("com.samsung.android.app.reminder.DEVICE_DATA_RECEIVED".equals(b.getAction())) {
                    JSONObject json = new JSONObject(new String(new GZIPInputStream(new ByteArrayInputStream(
                            b.getByteArrayExtra("rep_data"))).readAllBytes(), StandardCharsets.UTF_8));
                    if (msgId.equals(json.getString("msgId"))) return json;
                }
            }
        }
        return null;
    }
}
