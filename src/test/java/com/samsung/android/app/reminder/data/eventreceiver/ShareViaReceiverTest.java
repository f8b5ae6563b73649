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
    public void sharedContentIsHandedOnToTheReminderReceiverAsARegisterRequest() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent().setClassName(app, ShareViaReceiver.class.getName())
                .putExtra(Intent.EXTRA_TEXT, "buy milk"));
        ShadowLooper.idleMainLooper();

        Intent forwarded = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.samsung.android.app.reminder.action.REGISTER".equals(sent.getAction())) {
                forwarded = sent;
            }
        }
        assertTrue(forwarded != null);
        assertEquals("com.samsung.android.app.reminder.ui.eventreceiver.ReminderReceiver", forwarded.getComponent().getClassName());
        assertEquals("buy milk", forwarded.getStringExtra(Intent.EXTRA_TEXT));
    }
}
