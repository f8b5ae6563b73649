package com.samsung.android.app.reminder.ui.eventreceiver;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class ReminderReceiverTest {

    @Test
    public void showReminderNotificationPostsTheRemindersNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Feed the cat");
        addDueReminder(context, reminder);

        NotificationUtils.showSilentNotification(context, reminder.getUuid());
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Feed the cat", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}
