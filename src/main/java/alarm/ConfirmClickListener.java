/*
 * Click listener that asks its FocusTargets to adjust the snooze count with true, the counterpart
 * of CancelClickListener's false.
 */
package alarm;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final FocusTargets fragment;

    public ConfirmClickListener(FocusTargets focusTargets) {
        this.fragment = focusTargets;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.adjustSnoozeCount(true);
    }
}
