/*
 * Click listener dispatching on type: type 0 stops the alarm on an AlarmFragment target, and any
 * other type treats the target as a PresetActionModeCallback and toggles select-all.
 */
package alarm;

import android.view.View;
import android.widget.CompoundButton;

import preset.CustomPresetFragment;
import preset.PresetActionModeCallback;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int actionType = type;
        Object obj = target;
        switch (actionType) {
            case 0:
                AlarmFragment alarmFragment = (AlarmFragment) obj;
                alarmFragment.stopAlarm();
                break;
            default:
                PresetActionModeCallback presetModeCallback =
                        (PresetActionModeCallback) obj;
                CompoundButton compoundButton = presetModeCallback.selectAllCheckBox;
                if (compoundButton != null) {
                    CustomPresetFragment customPresetFragment = presetModeCallback.fragment;
                    if (customPresetFragment != null) {
                        // Passes the opposite of the checkbox's current state, so a checked box
                        // deselects all presets and an unchecked one selects them all; a null
                        // checkbox or fragment does nothing.
                        customPresetFragment.selectAllPresets(!compoundButton.isChecked());
                    }
                }
                break;
        }
    }
}
