/*
 * Confirms the time condition. It reports view mode 7, hides progress when the state uses dates,
 * applies the preset changes and resets the condition type.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

public final class ConditionOkClickListener implements View.OnClickListener {
    public final TimeConditionViewHolder holder;

    public ConditionOkClickListener(TimeConditionViewHolder timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimeConditionViewHolder timeConditionViewHolder = this.holder;
        timeConditionViewHolder.viewModeListener.onViewModeChanged(7);
        ConditionState2 timeConditionState = timeConditionViewHolder.state;
        if (timeConditionState.usesDates) {
            timeConditionViewHolder.hideProgress();
        }
        // hasValue is set both before and after applyPresetChanges, so it is true while that call
        // runs and after it returns, whatever the call does to it.
        timeConditionState.hasValue = true;
        // The second flag records whether a condition type is selected, read before the type is
        // reset below.
        timeConditionViewHolder.applyPresetChanges(true, AddUtils.hasSelectedCondition(timeConditionViewHolder.getConditionType()), false, false);
        timeConditionState.hasValue = true;
        timeConditionViewHolder.resetConditionType();
    }
}
