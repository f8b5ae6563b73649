/*
 * Marks the fragment's condition active on a click and redraws it, but only when the condition was
 * inactive at the time of the click.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

public final class ActivateClickListener implements View.OnClickListener {
    public final ConditionViewFragment fragment;

    public ActivateClickListener(ConditionViewFragment conditionViewFragment) {
        this.fragment = conditionViewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConditionViewFragment conditionViewFragment = this.fragment;
        ConditionStateHolder conditionStateHolder = conditionViewFragment.conditionState;
        // A click while already active changes nothing and skips refreshViews, so repeated taps
        // cause no extra redraw.
        if (!conditionStateHolder.active) {
            conditionStateHolder.active = true;
            conditionViewFragment.refreshViews();
        }
    }
}
