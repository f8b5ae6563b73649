package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionCoverActivityTest {

    @Test
    public void coverPermissionGrantRefreshesTheWidgetsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        String[] perms = {"android.permission.POST_NOTIFICATIONS"};
        // As PermissionRequestHelper opens it on the cover display when a widget lacks the permission.
        Intent intent = new Intent(app, PermissionCoverActivity.class).putExtra("permissions", perms).putExtra("requestCode", 0).addFlags(344031232);
        PermissionCoverActivity activity = Robolectric.buildActivity(PermissionCoverActivity.class, intent).setup().get();
        assertArrayEquals(perms, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        activity.onRequestPermissionsResult(0, perms, new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(activity.isFinishing());
        boolean update = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            update |= "android.appwidget.action.APPWIDGET_UPDATE".equals(sent.getAction()) && app.getPackageName().equals(sent.getPackage());
        }
        assertTrue("no widget update broadcast", update);
    }
}
