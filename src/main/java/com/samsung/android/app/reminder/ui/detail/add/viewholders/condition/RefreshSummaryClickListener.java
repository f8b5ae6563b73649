/*
 * Any click on its view makes the fragment update its summary through onSummaryUpdated; the view
 * argument is not used and no other state is changed here.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

public final class RefreshSummaryClickListener implements View.OnClickListener {
    public final ConditionViewFragment fragment;

    public RefreshSummaryClickListener(ConditionViewFragment conditionViewFragment) {
        this.fragment = conditionViewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConditionViewFragment conditionViewFragment = this.fragment;
        conditionViewFragment.onSummaryUpdated();
    }
}
