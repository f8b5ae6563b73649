/*
 * On a check change, copies the time state's usesDates flag to the pre-notify holder as
 * isStartDate, then rebinds its exclusion with the current dates, alarm time and the new checked
 * state.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.widget.CompoundButton;

public final class DatesToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ConditionState2 timeState;

    public DatesToggleListener(ConditionState2 timeConditionViewHolder) {
        this.timeState = timeConditionViewHolder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ConditionViewHolder2 conditionViewHolder2 = this.timeState.preNotifyHolder;
        if (conditionViewHolder2 != null) {
            // isStartDate is set before bindExclusion so the rebind sees it; with no pre-notify
            // holder nothing happens.
            conditionViewHolder2.isStartDate = this.timeState.usesDates;
        }
        if (conditionViewHolder2 != null) {
            conditionViewHolder2.bindExclusion(this.timeState.dates, this.timeState.alarmTime, isChecked);
        }
    }
}
