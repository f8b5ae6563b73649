/*
 * Deferred task that switches the time condition row. With show true it resets the holder and
 * reports NO_ALERT to the adapter; otherwise it reports TIME. Both calls pass the fixed first
 * argument 10.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract;

public final class ConditionTimeRunnable implements Runnable {
    public final TimeConditionViewHolder holder;
    public final boolean show;

    @Override
    public final void run() {
        boolean show = this.show;
        TimeConditionViewHolder conditionViewHolder = this.holder;
        if (show) {
            // The reset runs before the adapter hears of the type change, so the adapter sees the
            // holder already cleared.
            conditionViewHolder.reset();
        }
        conditionViewHolder.adapter.onConditionTypeChanged(10, show ? AddContract.ConditionType.NO_ALERT : AddContract.ConditionType.TIME);
    }

    public ConditionTimeRunnable(TimeConditionViewHolder timeConditionViewHolder, boolean show) {
        this.holder = timeConditionViewHolder;
        this.show = show;
    }
}
