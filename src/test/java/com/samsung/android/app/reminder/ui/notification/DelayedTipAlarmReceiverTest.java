package com.samsung.android.app.reminder.ui.notification;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class DelayedTipAlarmReceiverTest {

    @Test
    public void theWelcomeAlarmSetAtBootShowsTheWelcomeItemWhenItFires() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences common = context.getSharedPreferences("common", Context.MODE_PRIVATE);
        common.edit().putLong("meridian_welcome_request_time", System.currentTimeMillis() + 3_600_000L).commit();

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        await(() -> alarms.getScheduledAlarms().stream().anyMatch(a -> a.type == AlarmManager.RTC));
        ShadowAlarmManager.ScheduledAlarm welcome = alarms.getScheduledAlarms().stream().filter(a -> a.type == AlarmManager.RTC).findFirst().get();
        assertEquals(DelayedTipAlarmReceiver.class.getName(), shadowOf(welcome.operation).getSavedIntent().getComponent().getClassName());

        welcome.operation.send();
        await(() -> common.getBoolean("todo_welcome_drawer", false));
        assertTrue(common.getBoolean("todo_welcome_drawer", false));
    }
}
