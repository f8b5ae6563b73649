package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

/**
 * Reset tap: clears the selection mode to 0, toggles repeat on, then hides the panel.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final TimeConditionViewHolder holder;

    @Override
    public final void onClick(View view) {
        TimeConditionViewHolder conditionViewHolder = this.holder;
        conditionViewHolder.selectionMode = 0;
        conditionViewHolder.state.onRepeatToggled(true);
        // The hide comes last, after the mode and state have been reset.
        conditionViewHolder.animateHide(false);
    }

    public ResetClickListener(TimeConditionViewHolder timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }
}
