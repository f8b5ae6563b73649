/*
 * Click handler for the time condition toggle. It hides progress when the state uses dates, marks
 * the state as holding a value and then applies preset changes with the flags true, true, false,
 * false.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final TimeConditionViewHolder holder;

    @Override
    public final void onClick(View view) {
        TimeConditionViewHolder conditionViewHolder = this.holder;
        ConditionState2 state = conditionViewHolder.state;
        if (state.usesDates) {
            conditionViewHolder.hideProgress();
        }
        // hasValue is set before applyPresetChanges, so that call already sees the state as
        // holding a value.
        state.hasValue = true;
        conditionViewHolder.applyPresetChanges(true, true, false, false);
    }

    public ToggleClickListener(TimeConditionViewHolder timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }
}
