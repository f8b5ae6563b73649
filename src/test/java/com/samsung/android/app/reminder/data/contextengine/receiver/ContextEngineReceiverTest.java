package com.samsung.android.app.reminder.data.contextengine.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContextEngineReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("com.samsung.android.app.reminder_context_engine", 0);

    /** The receiver handles the action on a background coroutine: wait for the preference to change. */
    private void send(Intent intent, Runnable until) throws InterruptedException {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            try { until.run(); return; } catch (AssertionError notYet) { Thread.sleep(100); }
        }
        until.run();
    }

    @Test
    public void vehicleMoveResetsTheStoredDrivingStartPosition() throws Exception {
        prefs.edit().putFloat("startDrivingLatitude", 37.5f).putFloat("startDrivingLongitude", 127.0f).commit();
        send(new Intent("com.samsung.android.ce.sdk.api.action.MOVE_CONTEXT_CHANGED")
                .putExtra("transportContextChangedState", 4), () -> {
            assertEquals(-999f, prefs.getFloat("startDrivingLatitude", 0f), 0f);
            assertEquals(-999f, prefs.getFloat("startDrivingLongitude", 0f), 0f);
        });
    }

    @Test
    public void driveStartRecordsTheStartTimeAndClearsTheParkingTime() throws Exception {
        prefs.edit().putLong("parkingTime", 1234L).commit();
        long before = System.currentTimeMillis();
        // No location permission: the location request fails over to the drive handler at once.
        send(new Intent("com.samsung.android.ce.sdk.api.action.DRIVE_CONTEXT_CHANGED")
                .putExtra("driveContextIsDriving", true), () -> {
            assertTrue(prefs.getLong("lastStartDrivingTime", 0L) >= before);
            assertEquals(0L, prefs.getLong("parkingTime", -1L));
        });
    }

    @Test
    public void driveEndRecordsTheParkingTime() throws Exception {
        prefs.edit().putLong("lastStartDrivingTime", 0L).putLong("parkingTime", 0L).commit();
        long before = System.currentTimeMillis();
        // Driving ended over a minute after it started: the parking is handled (no location permission here)
        send(new Intent("com.samsung.android.ce.sdk.api.action.DRIVE_CONTEXT_CHANGED")
                .putExtra("driveContextIsDriving", false), () -> assertTrue(prefs.getLong("parkingTime", 0L) >= before));
    }
}
