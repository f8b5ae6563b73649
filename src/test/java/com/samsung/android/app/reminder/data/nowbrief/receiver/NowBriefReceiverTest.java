package com.samsung.android.app.reminder.data.nowbrief.receiver;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.awayFromMidnight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NowBriefReceiverTest {
    private static final String START = "com.samsung.android.app.reminder.action.ACTION_START_DAILY_REMINDER_REVIEW";
    private static final String FINISH = "com.samsung.android.app.reminder.action.ACTION_FINISH_DAILY_REMINDER_REVIEW";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void installNowBrief() {
        // the device's Now Brief (smart suggestions) app with its brief settings provider
        PackageInfo brief = new PackageInfo();
        brief.packageName = "com.samsung.android.smartsuggestions";
        brief.applicationInfo = new ApplicationInfo();
        brief.applicationInfo.packageName = brief.packageName;
        brief.applicationInfo.metaData = new Bundle();
        brief.applicationInfo.metaData.putInt("briefsettings.provider.version", 1);
        shadowOf(context.getPackageManager()).installPackage(brief);
    }

    private long alarmAt(String action) {
        return shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                .filter(a -> action.equals(shadowOf(a.operation).getSavedIntent().getAction()))
                .mapToLong(a -> a.getTriggerAtMs()).findFirst().orElse(-1);
    }

    @Test
    public void aTimeZoneChangeSetsTheDailyReviewAlarmAgain() throws Exception {
        context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).setPackage(context.getPackageName()));
        await(() -> alarmAt(START) > 0);
        assertTrue(alarmAt(START) > 0);
    }

    @Test
    public void theReviewStartAlarmSetsTheFinishAlarmForMidnight() throws Exception {
        awayFromMidnight(); // the app and the test then read the clock on the same day
        context.sendBroadcast(new Intent(START).setPackage(context.getPackageName()));
        await(() -> alarmAt(FINISH) > 0);
        // the next midnight by the clock the app reads (ICU's, the host's clock under Robolectric)
        long midnight = java.time.Instant.ofEpochMilli(android.icu.util.Calendar.getInstance().getTimeInMillis()).atZone(java.time.ZoneId
                .systemDefault()).toLocalDate().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(midnight, alarmAt(FINISH));
    }
}
