package com.samsung.android.app.reminder.data.nowbrief.receiver;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class NowBriefReceiverTest {

    private static final String START = "com.samsung.android.app.reminder.action.ACTION_START_DAILY_REMINDER_REVIEW";

    @Test
    public void aTimeZoneChangeSetsTheDailyReviewAlarmAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the device's Now Brief (smart suggestions) app with its brief settings provider
        PackageInfo brief = new PackageInfo();
        brief.packageName = "com.samsung.android.smartsuggestions";
        brief.applicationInfo = new ApplicationInfo();
        brief.applicationInfo.packageName = brief.packageName;
        brief.applicationInfo.metaData = new Bundle();
        brief.applicationInfo.metaData.putInt("briefsettings.provider.version", 1);
        shadowOf(context.getPackageManager()).installPackage(brief);

        context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).setPackage(context.getPackageName()));
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        await(() -> alarms.getScheduledAlarms().stream().anyMatch(a -> START.equals(shadowOf(a.operation).getSavedIntent().getAction())));

        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(a -> START.equals(shadowOf(a.operation).getSavedIntent().getAction())));
    }
}
