package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.samsung.android.app.reminder.remote.widget.complication.SmallComplicationWidgetReceiver;
import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppWidgetManagerOneService.class)
public class WidgetPermissionActivityTest {

    @org.junit.After
    public void settleWidgetLoads() throws InterruptedException {
        WidgetHost.settle();
    }

    @Test
    public void complicationWithoutNotificationPermissionAsksForItAndClosesOnDenial() {
        Application app = RuntimeEnvironment.getApplication();
        // Widget id used by no other test (Glance keeps one state store per id for the whole run).
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(93, new ComponentName(app, SmallComplicationWidgetReceiver.class));
        // The widget service sends option changes to the provider component itself.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setClass(app, SmallComplicationWidgetReceiver.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 93));
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetPermissionActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(app.getSharedPreferences("common", 0).getBoolean("first_check_permission_brief_widget93", true));

        WidgetPermissionActivity activity = Robolectric.buildActivity(WidgetPermissionActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"}, asked);
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
