/*
 * A deferred task that scrolls the add list to the item of type 10. It does so only when the
 * owning row's state has a condition and a screen reader is on.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2;
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter;
import com.samsung.android.app.reminder.ui.detail.add.AddViewController;
import com.samsung.android.app.reminder.ui.detail.add.AddScrollHelper;

public final class PickerRefreshRunnable implements Runnable {
    public final PickerCallbacks callbacks;

    public PickerRefreshRunnable(PickerCallbacks pickerCallbacks) {
        this.callbacks = pickerCallbacks;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TimeConditionViewHolder timeConditionViewHolder = this.callbacks.owner;
        if (timeConditionViewHolder.state.hasCondition && AccessibilityUtils2.isScreenReaderOn(timeConditionViewHolder.context)) {
            AddListAdapter addListAdapter = timeConditionViewHolder.adapter;
            AddViewController addViewController = addListAdapter.getAdapterCallback();
            // The position is looked up when the task runs, so it reflects any list changes made
            // during the delay.
            int positionForType = addListAdapter.getPositionForType(10);
            AddScrollHelper scrollHelper = addViewController.addView.scrollHelper;
            // With no scroll helper yet, nothing scrolls.
            if (scrollHelper != null) {
                AddScrollHelper.scrollToPosition(scrollHelper, positionForType, false, false, 2);
            }
        }
    }
}
