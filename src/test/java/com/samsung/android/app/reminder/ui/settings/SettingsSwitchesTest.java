package com.samsung.android.app.reminder.ui.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsSwitchesTest {

    /** Clicks the settings row of the given key (or its switch), as a finger on the list would. */
    public static void clickRow(SettingsActivity activity, String key, boolean onSwitch) {
        RecyclerView list = activity.settingsFragment.getListView();
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (onSwitch ? row.findViewById(androidx.preference.R.id.switchWidget) : row).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void switchesShowTheirStoredValuesAndAClickStoresTheNewValue() {
        // an earlier test's main list stays in the process-wide slot; a phone starts a fresh process
        com.samsung.android.app.reminder.ui.list.MainListHolder.instance.setCallback(null);
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences settings = context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE);
        settings.edit().putBoolean("settings_time_preset", false).commit();
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("settings_pin_important_reminders_from_top", true).commit();

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TwoStatePreference timePreset = activity.settingsFragment.findPreference("settings_time_preset");
        TwoStatePreference pinImportant = activity.settingsFragment.findPreference("settings_pin_important_reminders_from_top");
        assertFalse(timePreset.isChecked());
        assertTrue(pinImportant.isChecked());

        // A switch-and-screen row: its switch changes the value, the row opens the presets.
        clickRow(activity, "settings_time_preset", true);

        assertTrue(timePreset.isChecked());
        assertTrue(settings.getBoolean("settings_time_preset", false));
    }
}
