package com.samsung.android.app.reminder.ui.alarm.receiver;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class WeeklyRepeatAlarmTest {

    @Test
    public void theAlarmOfAWeeklyRepeatStoredOnADayOutsideItsTickedDaysSetsTheNextAlarmOnTheFirstTickedDay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long due = (System.currentTimeMillis() + 5_000L) / 60_000L * 60_000L + 60_000L; // a coming minute
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(due);
        String[] names = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
        int weekday = day.get(Calendar.DAY_OF_WEEK) - 1;
        Reminder reminder = new Reminder();
        reminder.setTitle("Take out the bins");
        // as an older add screen stored it: the day's time, ticked days 2 and 6 days on (a Tuesday: Thursday and Monday)
        reminder.setAlarmTime(new AlarmTime(reminder.getUuid(), due));
        reminder.getAlarmTime().setRRuleAndRepeatType("FREQ=WEEKLY;INTERVAL=1;BYDAY=" + names[(weekday + 2) % 7] + "," + names[(weekday + 6) % 7]);
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminder(context, reminder, null, null);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        await(() -> timeAlarm(alarms) != null);
        ShadowAlarmManager.ScheduledAlarm alarm = timeAlarm(alarms);
        assertEquals(new Date(due), new Date(alarm.triggerAtTime));

        while (System.currentTimeMillis() < due) { Thread.sleep(200); ShadowLooper.idleMainLooper(); } // the clock reaches it
        alarm.operation.send();
        await(() -> alertTime(context, reminder.getUuid()) != due);

        day.add(Calendar.DAY_OF_MONTH, 2); // the first ticked day, same time
        assertEquals(day.getTime(), new Date(alertTime(context, reminder.getUuid())));
        await(() -> timeAlarm(alarms) != null && timeAlarm(alarms).triggerAtTime != due);
        assertEquals(day.getTime(), new Date(timeAlarm(alarms).triggerAtTime)); // the alarm now set
    }

    private static ShadowAlarmManager.ScheduledAlarm timeAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("com.samsung.android.app.reminder.action.EVENT_TIME_ALARM_EXPIRED".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm;
        }
        return null;
    }

    /** The reminder's alert_time in the app's database (reminder.db). */
    private static long alertTime(Context context, String uuid) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT alert_time FROM alarm_event WHERE reminder_uuid = ?", new String[] {uuid})) {
            return c.moveToFirst() ? c.getLong(0) : -1L;
        }
    }
}
