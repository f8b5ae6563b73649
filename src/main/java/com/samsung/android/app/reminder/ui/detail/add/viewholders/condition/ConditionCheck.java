/*
 * Answers whether the time condition is unset or date based: true when the time state has no value
 * or uses dates, so hasValue true with usesDates false gives false.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import kotlin.jvm.functions.Function0;

public final class ConditionCheck implements Function0 {
    public final TimeConditionViewHolder2 holder;

    public ConditionCheck(TimeConditionViewHolder2 timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ConditionState2 timeConditionViewHolder3 = this.holder.timeState;
        return Boolean.valueOf(!timeConditionViewHolder3.hasValue || timeConditionViewHolder3.usesDates);
    }
}
