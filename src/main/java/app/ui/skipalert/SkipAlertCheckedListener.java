package app.ui.skipalert;

import android.widget.CompoundButton;

import com.samsung.android.app.reminder.ui.detail.add.skipalert.SkipAlertActivity;

/**
 * The screen's main switch (skip alerts on holidays): its label follows the state, and the day
 * rows can be changed only while it is on.
 */
public final class SkipAlertCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SkipAlertActivity activity;
    public final CompoundButton switchView;

    public SkipAlertCheckedListener(SkipAlertActivity activity, CompoundButton switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.updateSwitchLabel(isChecked);
        activity.setListEnabled(isChecked);
    }
}
