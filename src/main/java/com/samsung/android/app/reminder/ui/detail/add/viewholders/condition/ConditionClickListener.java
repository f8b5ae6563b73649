/*
 * Handles a click on the time condition row. With no selected condition type it switches the
 * holder to mode 8; otherwise it asks the current presenter to open picker type 2.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

import ui.addreminder.AddReminderListener;

import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

public final class ConditionClickListener implements View.OnClickListener {
    public final TimeConditionViewHolder holder;

    public ConditionClickListener(TimeConditionViewHolder timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimeConditionViewHolder timeConditionViewHolder = this.holder;
        if (!AddUtils.hasSelectedCondition(timeConditionViewHolder.getConditionType())) {
            timeConditionViewHolder.setMode(8);
        } else {
            AddReminderListener currentPresenter = timeConditionViewHolder.adapter.getCurrentPresenter();
            // Without a current presenter no picker opens, but the condition type is still reset
            // below.
            if (currentPresenter != null) {
                ((AddPresenterImpl) currentPresenter).openPickerByType(2, false);
            }
        }
        // The reset runs on both branches, after the condition type has been read.
        timeConditionViewHolder.resetConditionType();
    }
}
