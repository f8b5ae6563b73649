/*
 * Click listener that flips the activity's skip switch, doing nothing when the activity has no
 * switch.
 */
package app.ui.skipalert;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.app.reminder.ui.detail.add.skipalert.SkipAlertActivity;

public final class SkipAlertClickListener implements View.OnClickListener {

    public final SkipAlertActivity activity;

    public SkipAlertClickListener(SkipAlertActivity skipAlertActivity) {
        this.activity = skipAlertActivity;
    }

    @Override
    public final void onClick(View view) {
        SkipAlertActivity skipAlertActivity = this.activity;
        // The switch is read at click time, so it may be null if the view is not yet set up.
        SwitchCompat switchCompat = skipAlertActivity.getSkipSwitch();
        if (switchCompat != null) {
            switchCompat.toggle();
        }
    }
}
