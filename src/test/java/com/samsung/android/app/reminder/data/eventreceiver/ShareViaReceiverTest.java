package com.samsung.android.app.reminder.data.eventreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareViaReceiverTest {

    @Test
    public void sharedContentOpensTheShareScreenThroughTheReminderReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent().setClassName(app, ShareViaReceiver.class.getName())
                .putExtra(Intent.EXTRA_TEXT, "buy milk"));
        ShadowLooper.idleMainLooper();

        // ShareViaReceiver hands it on to ReminderReceiver as a register request, which opens the share screen
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started != null);
        assertEquals("com.samsung.android.app.reminder.ui.share.ShareActivity", started.getComponent().getClassName());
        assertEquals("com.samsung.android.app.reminder.action.REGISTER", started.getAction());
        assertEquals("buy milk", started.getStringExtra(Intent.EXTRA_TEXT));
    }
}
