/*
 * Resets the time condition row to its no-alert state when clicked, using the same holder call as
 * the cancel listener.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

public final class ConditionResetListener implements View.OnClickListener {
    public final TimeConditionViewHolder holder;

    public ConditionResetListener(TimeConditionViewHolder timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.resetToNoAlert();
    }
}
