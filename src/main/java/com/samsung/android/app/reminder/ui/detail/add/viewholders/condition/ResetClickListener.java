package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

/**
 * Resets the condition first and then refreshes the views, the same steps as the confirm listener.
 * Reset tap on the time condition: clears the selection mode to 0, toggles repeat on, then hides the panel.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final ConditionViewFragment fragment;
    public final TimeConditionViewHolder holder;

    public ResetClickListener(ConditionViewFragment conditionViewFragment) {
        this.fragment = conditionViewFragment;
        this.holder = null;
    }

    public ResetClickListener(TimeConditionViewHolder timeConditionViewHolder) {
        this.fragment = null;
        this.holder = timeConditionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.holder != null) {
            TimeConditionViewHolder conditionViewHolder = this.holder;
            conditionViewHolder.selectionMode = 0;
            conditionViewHolder.state.onRepeatToggled(true);
            // The hide comes last, after the mode and state have been reset.
            conditionViewHolder.animateHide(false);
            return;
        }
        ConditionViewFragment conditionViewFragment = this.fragment;
        conditionViewFragment.resetCondition();
        conditionViewFragment.refreshViews();
    }
}
