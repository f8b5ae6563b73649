package com.samsung.android.app.reminder.ui.alarm.fullscreenview;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowNotificationManagerFullScreenIntent;
import com.samsung.android.app.reminder.start.ShadowScoverManagerClosedCover;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@Config(shadows = {ShadowNotificationManagerFullScreenIntent.class, ShadowScoverManagerClosedCover.class}, instrumentedPackages = "com.samsung.android.sdk.cover")
@RunWith(RobolectricTestRunner.class)
public class WeakAlarmActivityTest {

    @Test
    public void aWeakAlertDueOnAnUnlockedPhoneUnderAClosedLedCoverOpensTheWeakAlarmScreenWithItsTitleWhichCompleteCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(NotificationUtils.class, "cachedNotificationManager", null);
        ShadowScoverManagerClosedCover.type = 7; // an LED view cover
        AlarmRingtoneService.isRunning = AlarmActivity.isRunning = false; // nothing rings or shows yet
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationUtils.createNotificationChannels(app);
        // A phone keeps no lock-screen visibility that an app sets when it creates a channel.
        manager.getNotificationChannel("REMINDER_CHANNEL_ID_NOTIFICATION").setLockscreenVisibility(NotificationManager.VISIBILITY_NO_OVERRIDE);
        Reminder reminder = new Reminder();
        reminder.setTitle("Water the plants");
        reminder.setAlarmTime(new AlarmTime(reminder.getUuid(), System.currentTimeMillis() + 3_600_000L));
        reminder.getAlarmTime().setAlertType(0); // the weak alert: no full screen of its own
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        await(() -> !alarms.getScheduledAlarms().isEmpty());
        alarms.getScheduledAlarms().get(0).operation.send(); // it is due
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Intent screen = shadowOf(shadowOf(manager).getAllNotifications().get(0).fullScreenIntent).getSavedIntent();
        assertEquals(WeakAlarmActivity.class.getName(), screen.getComponent().getClassName());
        WeakAlarmActivity alarm = Robolectric.buildActivity(WeakAlarmActivity.class, screen).setup().get();
        assertEquals("Water the plants", String.valueOf(((TextView) alarm.findViewById(R.id.alert_title)).getText()));
        assertEquals("Complete", String.valueOf(((TextView) alarm.findViewById(R.id.stop_btn)).getText()));
        alarm.findViewById(R.id.stop_btn).performClick();
        assertTrue(alarm.isFinishing());
    }
}
