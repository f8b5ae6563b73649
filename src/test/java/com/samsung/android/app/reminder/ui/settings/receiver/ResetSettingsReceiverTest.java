package com.samsung.android.app.reminder.ui.settings.receiver;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class ResetSettingsReceiverTest {

    @Test
    public void settingsSoftResetClearsTheAppsSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences settings = context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE);
        settings.edit().putBoolean("key_show_invitation_n_badge", true).commit();

        context.sendBroadcast(new Intent("com.samsung.intent.action.SETTINGS_SOFT_RESET").setPackage(context.getPackageName()));
        await(() -> !settings.contains("key_show_invitation_n_badge"));

        assertFalse(settings.contains("key_show_invitation_n_badge"));
    }
}
