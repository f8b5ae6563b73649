package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

/**
 * Resets the condition and then refreshes the views, so the views show the reset state.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ConditionViewFragment fragment;

    public ConfirmClickListener(ConditionViewFragment conditionViewFragment) {
        this.fragment = conditionViewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConditionViewFragment conditionViewFragment = this.fragment;
        conditionViewFragment.resetCondition();
        conditionViewFragment.refreshViews();
    }
}
