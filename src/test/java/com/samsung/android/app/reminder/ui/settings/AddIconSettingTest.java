package com.samsung.android.app.reminder.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.preference.TwoStatePreference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddIconSettingTest {

    @Test
    public void addIconSwitchedOffInSettingsHidesTheLauncherIcon() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putInt("app_icon_status", 2).commit(); // 2 = visible

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TwoStatePreference addIcon = activity.settingsFragment.findPreference("settings_reminder_add_icon");
        assertTrue(addIcon.isChecked());
        SettingsSwitchesTest.clickRow(activity, "settings_reminder_add_icon", false);

        // What the launcher reads: the launcher entry is off, the searchable stand-in on.
        PackageManager pm = context.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(
                new ComponentName(context, "com.samsung.android.app.reminder.ui.LaunchMainActivity")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(
                new ComponentName(context, "com.samsung.android.app.reminder.ui.list.SearchableEmptyActivity")));
        assertEquals(1, context.getSharedPreferences("common", Context.MODE_PRIVATE).getInt("app_icon_status", 0));
        assertFalse(addIcon.isChecked());
    }

    @Test
    public void addIconSwitchedOffStaysOffWhenSettingsOpenAgain() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putInt("app_icon_status", 2).commit(); // 2 = visible
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsSwitchesTest.clickRow(activity, "settings_reminder_add_icon", false);

        // Settings opened again show the icon as the user left it: hidden.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TwoStatePreference addIcon = again.settingsFragment.findPreference("settings_reminder_add_icon");
        assertFalse(addIcon.isChecked());
    }
}
