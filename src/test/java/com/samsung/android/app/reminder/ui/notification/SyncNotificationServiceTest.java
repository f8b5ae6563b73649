package com.samsung.android.app.reminder.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.samsung.android.app.reminder.data.sync.util.SyncUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SyncNotificationServiceTest {

    @Test
    public void tappingTheSyncBlockedNotificationOpensTheSettingsFromTheBlock() {
        Application app = RuntimeEnvironment.getApplication();
        // Samsung Cloud blocks the sync (GDPR): the app posts its sync notification (id 6).
        SyncUtils.createGdprBlockNotification(app);
        ShadowLooper.idleMainLooper();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification shown = Arrays.stream(manager.getActiveNotifications()).filter(n -> n.getId() == 6)
                .findFirst().get().getNotification();

        // Its tap goes to the sync notification service, which opens the settings.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SyncNotificationService.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildService(SyncNotificationService.class, tap).create().get().onHandleIntent(tap);

        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("com.samsung.android.app.reminder.ui.settings.SettingsActivity", settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("from_sync_block_gdpr", false));
    }
}
