package com.samsung.android.app.reminder.data.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MigrationReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent request(String action, int value) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra("ACTION", value).putExtra("SESSION_KEY", "key-1"));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void smartSwitchRequestsStartTheBackupAndRestoreServicesWithTheirExtras() {
        Intent backup = request("com.samsung.android.intent.action.REQUEST_BACKUP_SMARTREMINDER", 0);
        assertEquals(BackupService.class.getName(), backup.getComponent().getClassName());
        assertEquals("key-1", backup.getStringExtra("SESSION_KEY"));

        Intent restore = request("com.samsung.android.intent.action.REQUEST_RESTORE_SMARTREMINDER", 0);
        assertEquals(RestoreService.class.getName(), restore.getComponent().getClassName());

        // 2 stops a running backup; other values start nothing
        assertNull(request("com.samsung.android.intent.action.REQUEST_BACKUP_SMARTREMINDER", 5));
    }
}
