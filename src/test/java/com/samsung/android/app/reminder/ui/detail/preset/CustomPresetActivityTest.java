package com.samsung.android.app.reminder.ui.detail.preset;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ui.base.MigrationPrefs;

@RunWith(RobolectricTestRunner.class)
public class CustomPresetActivityTest {

    @Test
    public void headerSwitchTurnsTimePresetsOff() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomPresetActivity.class)
                .putExtra("key_custom_preset_type", "settings_time_preset");
        CustomPresetActivity activity = Robolectric.buildActivity(CustomPresetActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.getFragment().getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
        SwitchCompat presetSwitch = header.itemView.findViewById(R.id.preset_switch);
        assertTrue("time presets are on by default", presetSwitch.isChecked());

        header.itemView.findViewById(R.id.preset_switch_container).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(presetSwitch.isChecked());
        assertFalse(MigrationPrefs.getBoolean(activity, "com.samsung.android.app.reminder_preferences", "settings_time_preset", true));
    }
}
