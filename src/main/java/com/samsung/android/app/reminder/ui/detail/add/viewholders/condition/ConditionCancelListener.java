/*
 * Resets the time condition row to its no-alert state when clicked. It does the same thing as the
 * reset listener.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

public final class ConditionCancelListener implements View.OnClickListener {
    public final TimeConditionViewHolder holder;

    public ConditionCancelListener(TimeConditionViewHolder timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.resetToNoAlert();
    }
}
