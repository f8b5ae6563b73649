package com.samsung.android.app.reminder.data.alarmregister;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import app.alarm.ReminderUtils3;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void bootCompletedSetsTheAlarmOfADueReminderAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Pay rent");
        addDueReminder(context, reminder);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        ReminderUtils3.cancelTimeAlarm(context);
        assertTrue("a reboot drops the alarms", alarms.getScheduledAlarms().isEmpty());

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        await(() -> !alarms.getScheduledAlarms().isEmpty());

        assertEquals(1, alarms.getScheduledAlarms().size());
        Intent fires = shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent();
        assertEquals("com.samsung.android.app.reminder.action.EVENT_TIME_ALARM_EXPIRED", fires.getAction());
        assertEquals(reminder.getUuid(), fires.getStringArrayListExtra("alert_reminder_list").get(0));
    }
}
