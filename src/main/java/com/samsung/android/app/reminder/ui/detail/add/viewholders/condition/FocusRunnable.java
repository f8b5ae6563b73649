/*
 * A deferred task, posted by the picker callbacks' postFocus, that calls scrollToView on the
 * owning time condition holder with the stored view.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

public final class FocusRunnable implements Runnable {
    public final PickerCallbacks callbacks;
    public final View view;

    public FocusRunnable(PickerCallbacks pickerCallbacks, View view) {
        this.callbacks = pickerCallbacks;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        TimeConditionViewHolder.scrollToView(this.callbacks.owner, view);
    }
}
