package com.samsung.android.app.reminder.ui.alarm.fullscreenview;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowNotificationManagerFullScreenIntent;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@Config(shadows = ShadowNotificationManagerFullScreenIntent.class)
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @Test
    public void aDueReminderOnALockedPhoneOpensTheFullScreenAlarmWhichStopCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmActivity alarm = fire(app, "Feed the cat");
        alarm.findViewById(R.id.stop_btn).performClick();
        assertTrue(alarm.isFinishing());
        await(() -> itemStatus(app, alarm.presenter.reminder.getUuid()) == 2);
        assertEquals(2, itemStatus(app, alarm.presenter.reminder.getUuid())); // completed
    }

    @Test
    public void snoozeClosesTheAlarmAndLeavesTheReminderOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmActivity alarm = fire(app, "Water plants");
        assertTrue(alarm.findViewById(R.id.alert_snooze_button).isShown());
        alarm.findViewById(R.id.alert_snooze_button).performClick();
        assertTrue(alarm.isFinishing());
        assertEquals(0, itemStatus(app, alarm.presenter.reminder.getUuid()));
    }

    /** Saves a reminder with the title, fires its alarm on a locked phone and opens the screen its notification starts. */
    private static AlarmActivity fire(Application app, String title) throws Exception {
        ReflectionHelpers.setStaticField(NotificationUtils.class, "cachedNotificationManager", null);
        AlarmRingtoneService.isRunning = AlarmActivity.isRunning = false; // nothing rings or shows yet
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        Settings.Secure.putInt(app.getContentResolver(), "lock_screen_allow_private_notifications", 1);
        // The user lets reminders show on the lock screen (system settings).
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationUtils.createNotificationChannels(app);
        manager.getNotificationChannel("REMINDER_CHANNEL_ID_NOTIFICATION").setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        Reminder reminder = new Reminder();
        reminder.setTitle(title);
        // the default (moderate, type 16) alert: full screen while the phone is locked
        addDueReminder(app, reminder).operation.send();
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        // The notification's full-screen intent opens the alarm screen over the lock screen.
        Intent screen = shadowOf(shadowOf(manager).getAllNotifications().get(0).fullScreenIntent).getSavedIntent();
        assertEquals(AlarmActivity.class.getName(), screen.getComponent().getClassName());
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, screen).setup().get();
        assertEquals(title, String.valueOf(((TextView) alarm.findViewById(R.id.alert_title)).getText()));
        return alarm;
    }
}
