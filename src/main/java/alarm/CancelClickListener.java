/*
 * Click listener that asks its FocusTargets to adjust the snooze count with false, the counterpart
 * of ConfirmClickListener's true.
 */
package alarm;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final FocusTargets fragment;

    public CancelClickListener(FocusTargets focusTargets) {
        this.fragment = focusTargets;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.adjustSnoozeCount(false);
    }
}
