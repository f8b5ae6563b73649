package com.samsung.android.app.reminder.ui.detail.preset;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ui.base.MigrationPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
public class CustomPresetActivityTest {

    /** Settings > Time presets: titled with a back arrow, each preset with its reorder handle, the Add row, no empty bar; the header switch turns time presets off. */
    @Test
    public void timePresetsAreTitledListTheirRowsAndTheHeaderSwitchTurnsThemOff() throws Exception {
        SettingsActivity settings = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Settings", SettingsActivity.class);
        SettingsScreens.tapRow(settings, "Time presets");
        CustomPresetActivity activity = SettingsScreens.opened(settings, CustomPresetActivity.class);
        for (int i = 0; i < 50 && ListScreens.find(activity, "1 hour") == null; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }

        SettingsScreens.assertTitled(activity, "Time presets");
        assertNotNull("the bar has its back arrow", activity.toolbar.getNavigationIcon());
        SettingsScreens.assertNoBlankBars(activity);
        View preset = ListScreens.find(activity, "1 hour");
        ListScreens.inWindow(preset);
        View row = preset;
        while (row.getId() != R.id.preset_background_container) row = (View) row.getParent();
        ListScreens.inWindow(row.findViewById(R.id.radio_button)); // the reorder handle is drawn
        ListScreens.inWindow(ListScreens.find(activity, "Add"));

        SwitchCompat presetSwitch = activity.findViewById(R.id.preset_switch);
        assertTrue("time presets are on by default", presetSwitch.isChecked());
        ListScreens.fingerTap(activity, activity.findViewById(R.id.preset_switch_container));

        assertFalse(presetSwitch.isChecked());
        assertFalse(MigrationPrefs.getBoolean(activity, "com.samsung.android.app.reminder_preferences", "settings_time_preset", true));
    }
}
