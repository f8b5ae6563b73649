/*
 * Handles clicks on the repeat entry. Its check uses the adapter's alert condition type, unlike
 * the condition click handler, which reads the holder's own condition type.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

import ui.addreminder.AddReminderListener;

import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

/**
 * With no time condition selected on the list (the adapter's alert condition) it switches the
 * holder to mode 15; otherwise it opens picker type 5.
 */
public final class RepeatClickListener implements View.OnClickListener {
    public final TimeConditionViewHolder holder;

    public RepeatClickListener(TimeConditionViewHolder timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimeConditionViewHolder timeConditionViewHolder = this.holder;
        if (!AddUtils.hasSelectedCondition(timeConditionViewHolder.adapter.getAlertConditionType())) {
            timeConditionViewHolder.setMode(15);
        } else {
            AddReminderListener currentPresenter = timeConditionViewHolder.adapter.getCurrentPresenter();
            // Without a current presenter no picker opens, yet the condition type is still reset
            // below.
            if (currentPresenter != null) {
                ((AddPresenterImpl) currentPresenter).openPickerByType(5, false);
            }
        }
        // The reset runs on both branches, after the adapter's type has been checked.
        timeConditionViewHolder.resetConditionType();
    }
}
