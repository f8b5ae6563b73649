/*
 * Any click on its view tells the holder's time state that repeat was toggled on, by calling
 * onRepeatToggled(true); the clicked view itself is not used.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

public final class EditTimeClickListener implements View.OnClickListener {
    public final TimeConditionViewHolder2 holder;

    public EditTimeClickListener(TimeConditionViewHolder2 timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimeConditionViewHolder2 timeConditionViewHolder = this.holder;
        timeConditionViewHolder.timeState.onRepeatToggled(true);
    }
}
