package com.samsung.android.app.reminder.ui.notification;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationReceiverTest {

    @Test
    public void parkingEventPostsTheParkingNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // as app.parking.location.NetworkUtils sends it when the car is parked (no location permission)
        context.sendBroadcast(new Intent("com.samsung.android.app.reminder.action.ACTION_SHOW_PARKING_NOTIFICATION_EVENT")
                .setClassName(context, ReminderNotificationReceiver.class.getName()));
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        await(() -> shadowOf(manager).getNotification(14) != null);

        Notification parking = shadowOf(manager).getNotification(14);
        assertNotNull(parking);
        assertEquals(context.getString(R.string.parking_reminder_toast), String.valueOf(parking.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}
