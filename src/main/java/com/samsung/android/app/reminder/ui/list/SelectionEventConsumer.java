package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.ui.list.main.ClearPendingCallback;

import snackbar.SnackBar;
import snackbar.SnackBarCallback;
import snackbar.TransientBar;

/**
 * Snackbar callback that forwards an event only when it comes from the one snackbar this consumer
 * was built with.
 */
public final class SelectionEventConsumer extends SnackBarCallback {
    public final SnackBar selectedItem;
    public final ClearPendingCallback selectionCallback;

    public SelectionEventConsumer(SnackBar selectedItem, ClearPendingCallback selectionCallback) {
        this.selectedItem = selectedItem;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public final void dispatchEvent(TransientBar event) {
        SnackBar snackBar = (SnackBar) event;
        // This is a reference comparison, so events from any other snackbar instance are ignored.
        if (selectedItem == snackBar) {
            selectionCallback.accept(snackBar);
        }
    }
}
