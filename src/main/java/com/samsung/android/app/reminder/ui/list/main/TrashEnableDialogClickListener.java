/*
 * Positive-button handler that passes the dialog fragment's host listener to TrashEnableConsumer
 * when the listener is set. With a null listener, the click is ignored.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.DialogInterface;

import java.util.Optional;

public final class TrashEnableDialogClickListener implements DialogInterface.OnClickListener {
    public final TrashConfirmDialogFragment dialogFragment;

    public TrashEnableDialogClickListener(TrashConfirmDialogFragment trashConfirmDialogFragment) {
        this.dialogFragment = trashConfirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The listener is read at click time, so a detach between showing the dialog and the click
        // makes the click do nothing.
        Optional.ofNullable(this.dialogFragment.listener).ifPresent(new TrashEnableConsumer());
    }
}
