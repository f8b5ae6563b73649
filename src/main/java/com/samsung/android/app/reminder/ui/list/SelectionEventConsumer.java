/*
 * Snackbar callback that forwards a dismissal to a ClearPendingCallback, but only for the snackbar
 * it was created with.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.ui.list.main.ClearPendingCallback;

import com.google.android.material.snackbar.Snackbar;

public final class SelectionEventConsumer extends Snackbar.Callback {
    public final Snackbar selectedItem;
    public final ClearPendingCallback selectionCallback;

    public SelectionEventConsumer(Snackbar selectedItem, ClearPendingCallback selectionCallback) {
        this.selectedItem = selectedItem;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public final void onDismissed(Snackbar event, int dismissEvent) {
        Snackbar snackBar = event;
        // The identity check ignores dismissals of any other snackbar this callback is attached
        // to. Every dismiss reason in dismissEvent is treated the same way.
        if (selectedItem == snackBar) {
            selectionCallback.accept(snackBar);
        }
    }
}
