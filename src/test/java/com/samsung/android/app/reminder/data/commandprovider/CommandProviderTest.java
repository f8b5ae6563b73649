package com.samsung.android.app.reminder.data.commandprovider;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.alarm.ReminderUtils3;

import com.samsung.android.app.reminder.data.alarmregister.RegisterAlarmJobService;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import reminder.data.ReminderProvider;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class CommandProviderTest {

    @Test
    public void registerAlarmCommandRunsTheAlarmJobWhichSetsTheAlarmsAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Renew passport");
        addDueReminder(context, reminder);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        ReminderUtils3.cancelTimeAlarm(context);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // as TimeAlarmHandler asks when an alarm came without a uuid
        Bundle request = new Bundle();
        request.putBoolean("register_alarm_key_set_geo_fence_alarm", false);
        context.getContentResolver().call(ReminderProvider.commandUri, "register_alarm", null, request);
        JobInfo job = context.getSystemService(JobScheduler.class).getPendingJob(1001);
        assertNotNull(job);
        assertEquals(RegisterAlarmJobService.class.getName(), job.getService().getClassName());
        assertNotNull("declared in the manifest", context.getPackageManager().resolveService(new Intent().setComponent(job.getService()), 0));

        // the system runs the job
        JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null);
        Robolectric.buildService(RegisterAlarmJobService.class).create().get().onStartJob(params);
        await(() -> !alarms.getScheduledAlarms().isEmpty());
        assertEquals(reminder.getUuid(), shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getStringArrayListExtra("alert_reminder_list").get(0));
    }
}
