package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

/**
 * Resets the condition first and then refreshes the views, the same steps as the confirm listener.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final ConditionViewFragment fragment;

    public ResetClickListener(ConditionViewFragment conditionViewFragment) {
        this.fragment = conditionViewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConditionViewFragment conditionViewFragment = this.fragment;
        conditionViewFragment.resetCondition();
        conditionViewFragment.refreshViews();
    }
}
