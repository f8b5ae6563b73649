/*
 * On a click, asks the presenter's add view to finish handler 1 when a presenter is set, then
 * collapses the time condition holder either way.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;

import ui.addreminder.AddReminderListener;

public final class TimeConditionClickListener implements View.OnClickListener {
    public final TimeConditionViewHolder2 holder;

    public TimeConditionClickListener(TimeConditionViewHolder2 timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimeConditionViewHolder2 timeConditionViewHolder = this.holder;
        AddReminderListener addPresenter = timeConditionViewHolder.presenter;
        if (addPresenter != null) {
            ((AddPresenterImpl) addPresenter).addView.finishHandler(1);
        }
        // Collapsing does not depend on the presenter, so a holder without one still collapses.
        timeConditionViewHolder.collapse();
    }
}
