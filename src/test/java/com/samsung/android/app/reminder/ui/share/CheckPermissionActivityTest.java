package com.samsung.android.app.reminder.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CheckPermissionActivityTest {

    @Test
    public void calendarPermissionCheckOpensTheCheckScreenWhichAnswersGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Samsung Calendar asks through ReminderReceiver.
        app.sendBroadcast(new Intent("com.samsung.android.app.reminder.action.ACTION_CHECK_PERMISSION_FROM_CALENDAR").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CheckPermissionActivity.class.getName(), started.getComponent().getClassName());

        CheckPermissionActivity activity = Robolectric.buildActivity(CheckPermissionActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("check_permission", false));
    }
}
