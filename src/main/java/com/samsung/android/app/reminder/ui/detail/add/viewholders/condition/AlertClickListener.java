/*
 * Handles a click by sending action code 10 to the fragment's action handler, then activating the
 * condition and redrawing.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

public final class AlertClickListener implements View.OnClickListener {
    public final ConditionViewFragment fragment;

    public AlertClickListener(ConditionViewFragment conditionViewFragment) {
        this.fragment = conditionViewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConditionViewFragment conditionViewFragment = this.fragment;
        // Unlike the activate listener, this always sets active and refreshes, even when the
        // condition was already active.
        conditionViewFragment.actionHandler.handle(10);
        conditionViewFragment.conditionState.active = true;
        conditionViewFragment.refreshViews();
    }
}
