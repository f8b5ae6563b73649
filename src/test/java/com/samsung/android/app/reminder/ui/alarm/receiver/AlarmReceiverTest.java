package com.samsung.android.app.reminder.ui.alarm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** In the last two minutes of a local day, waits for the next day: a test that counts on today or tomorrow then sees one day from start to end. */
    public static void awayFromMidnight() throws InterruptedException {
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now();
        long left = java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay(now.getZone())).toMillis();
        if (left < 120_000L) Thread.sleep(left + 1_000L);
    }

    /** Saves a reminder due in an hour through the repository and returns the alarm that it set. */
    public static ShadowAlarmManager.ScheduledAlarm addDueReminder(Context context, Reminder reminder) throws Exception {
        reminder.setAlarmTime(new AlarmTime(reminder.getUuid(), System.currentTimeMillis() + 3_600_000L));
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminder(context, reminder, null, null);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        await(() -> !alarms.getScheduledAlarms().isEmpty());
        return alarms.getScheduledAlarms().get(0);
    }

    /** The reminder's item_status in the app's Room database (reminder.db), -1 when it has no row. */
    public static int itemStatus(Context context, String uuid) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT item_status FROM reminder WHERE uuid = ?", new String[] {uuid})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        } catch (SQLiteException e) {
            return -1; // the database is not created yet
        }
    }

    @Test
    public void aReminderWithADueTimeGetsAnAlarmThatPostsItsNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        ShadowAlarmManager.ScheduledAlarm alarm = addDueReminder(context, reminder);
        assertEquals(reminder.getAlarmTime().getAlertTime() / 60_000L, alarm.triggerAtTime / 60_000L);
        assertEquals(reminder.getUuid(), shadowOf(alarm.operation).getSavedIntent().getStringArrayListExtra("alert_reminder_list").get(0));

        alarm.operation.send();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Buy milk", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertNotNull(shown.actions);
        // its snooze and complete actions, each named for what it does
        assertEquals("Snooze", String.valueOf(shown.actions[0].title));
        assertEquals("Complete", String.valueOf(shown.actions[shown.actions.length - 1].title));
    }
}
