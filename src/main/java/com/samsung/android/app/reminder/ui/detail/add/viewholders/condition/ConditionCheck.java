package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import callback.Callback2;

/**
 * Returns true when the time state has no value yet or uses dates; false only for a set value
 * without dates.
 */
public final class ConditionCheck implements Callback2 {
    public final TimeConditionViewHolder2 holder;

    public ConditionCheck(TimeConditionViewHolder2 timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }

    @Override // callback.Callback2
    public final Object invoke() {
        TimeConditionViewHolder3 timeConditionViewHolder3 = this.holder.timeState;
        return Boolean.valueOf(!timeConditionViewHolder3.hasValue || timeConditionViewHolder3.usesDates);
    }
}
