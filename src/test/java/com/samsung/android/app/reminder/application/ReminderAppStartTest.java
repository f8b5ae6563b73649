package com.samsung.android.app.reminder.application;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.app.reminder.data.commandprovider.CommandProvider;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class ReminderAppStartTest {

    @Test
    public void startUpEnablesTheCommandProviderAndRefreshesTheWidgetsOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        ComponentName command = new ComponentName(context, CommandProvider.class);

        // ReminderApp.onCreate's start-up threads run on their own; wait for their effects.
        await(() -> pm.getComponentEnabledSetting(command) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                && context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("WidgetList", false));

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(command));
        assertTrue(context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("WidgetList", false));
    }
}
