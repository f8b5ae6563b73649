package com.samsung.android.app.reminder.ui.alarm.receiver;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.AlarmActivity;
import com.samsung.android.app.reminder.start.ShadowNotificationManagerFullScreenIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import popup.PopupServiceState;
import repositories.RepositoryProvider;
import repository.ReminderRepository;

@Config(shadows = {ShadowDropBoxManagerUniqueTime.class, ShadowNotificationManagerFullScreenIntent.class})
@RunWith(RobolectricTestRunner.class)
public class AlarmRingtoneServiceTest {

    /** Saves a strong-alert reminder with the title, fires its alarm and returns the service start it made. */
    public static Intent ringStrongAlarm(Context context, String title) throws Exception {
        Reminder reminder = new Reminder();
        reminder.setTitle(title);
        return ringStrongAlarm(context, reminder);
    }

    /** Saves the reminder as a strong alert, fires its alarm and returns the service start it made. */
    public static Intent ringStrongAlarm(Context context, Reminder reminder) throws Exception {
        // nothing rings or shows yet (components of earlier tests are never destroyed)
        AlarmRingtoneService.isRunning = AlarmActivity.isRunning = false;
        PopupServiceState.setRunning(false);
        // the app keeps its NotificationManager in a static; an earlier test's one lacks the shadow above
        ReflectionHelpers.setStaticField(NotificationUtils.class, "cachedNotificationManager", null);
        // a phone's default alarm sound (the host has none)
        Uri sound = Uri.parse("content://media/internal/audio/media/1");
        Settings.System.putString(context.getContentResolver(), Settings.System.ALARM_ALERT, sound.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        notifications.setNotificationPolicy(new NotificationManager.Policy(NotificationManager.Policy.PRIORITY_CATEGORY_REMINDERS, 0, 0));
        // alert type 17: the strong alert that rings until it is stopped
        reminder.setAlarmTime(new AlarmTime(-1, reminder.getUuid(), 0, 17, System.currentTimeMillis() + 3_600_000L));
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminder(context, reminder, null, null);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        await(() -> !alarms.getScheduledAlarms().isEmpty());

        alarms.getScheduledAlarms().get(0).operation.send();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void aStrongAlarmRingsInTheForegroundWithTheReminder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent ring = ringStrongAlarm(context, "Take pills");
        assertEquals(AlarmRingtoneService.class.getName(), ring.getComponent().getClassName());
        assertNotNull("declared in the manifest", context.getPackageManager().resolveService(ring, 0));

        AlarmRingtoneService service = Robolectric.buildService(AlarmRingtoneService.class, ring).create().startCommand(0, 1).get();
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertNotNull(foreground);
        assertEquals("Take pills", String.valueOf(foreground.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}
