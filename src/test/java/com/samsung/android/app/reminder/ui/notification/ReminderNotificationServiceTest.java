package com.samsung.android.app.reminder.ui.notification;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    /** Posts the reminder's notification as its alarm does and runs the service behind action `type`. */
    private void tapAction(Reminder reminder, int type) throws Exception {
        addDueReminder(context, reminder).operation.send();
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        PendingIntent tap = shown.deleteIntent; // type 4: the notification swiped away
        for (Notification.Action action : shown.actions) {
            if (shadowOf(action.actionIntent).getSavedIntent().getIntExtra("type", 0) == type) tap = action.actionIntent;
        }
        Intent intent = shadowOf(tap).getSavedIntent();
        assertEquals(type, intent.getIntExtra("type", 0));
        assertNotNull("declared in the manifest", context.getPackageManager().resolveService(intent, 0));
        Robolectric.buildService(ReminderNotificationService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void completeActionCompletesTheReminderAndRemovesItsNotification() throws Exception {
        Reminder reminder = new Reminder();
        reminder.setTitle("Call mum");
        tapAction(reminder, 1);
        await(() -> itemStatus(context, reminder.getUuid()) == Reminder.STATUS_COMPLETED && manager.getActiveNotifications().length == 0);
        assertEquals(Reminder.STATUS_COMPLETED, itemStatus(context, reminder.getUuid()));
        assertEquals(0, manager.getActiveNotifications().length);
    }

    @Test
    public void snoozeActionSetsTheAlarmAgainFifteenMinutesLater() throws Exception {
        Reminder reminder = new Reminder();
        reminder.setTitle("Water plants");
        tapAction(reminder, 2);
        long expected = System.currentTimeMillis() + 900_000L;
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        await(() -> alarms.getScheduledAlarms().stream().anyMatch(a -> Math.abs(a.triggerAtTime - expected) < 60_000L));
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(a -> Math.abs(a.triggerAtTime - expected) < 60_000L));
    }

    @Test
    public void swipingTheNotificationAwayDismissesTheAlarm() throws Exception {
        Reminder reminder = new Reminder();
        reminder.setTitle("Check the oven");
        tapAction(reminder, 4);
        await(() -> timeDismissed(reminder.getUuid()) > 0);
        assertTrue(timeDismissed(reminder.getUuid()) > 0);
    }

    private long timeDismissed(String uuid) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT time_dismissed FROM alarm_event WHERE reminder_uuid = ?", new String[] {uuid})) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }
}
