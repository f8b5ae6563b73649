package com.samsung.android.app.reminder.ui.list.main;

import android.content.DialogInterface;

import java.util.Optional;

/**
 * Positive-button handler for the trash confirmation dialog.
 */
public final class TrashEnableDialogClickListener implements DialogInterface.OnClickListener {
    public final TrashConfirmDialogFragment f$0;

    public TrashEnableDialogClickListener(TrashConfirmDialogFragment trashConfirmDialogFragment) {
        this.f$0 = trashConfirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i7) {
        // Does nothing when no host is attached, since listener is null outside onAttach to
        // onDetach.
        Optional.ofNullable(this.f$0.listener).ifPresent(new TrashEnableConsumer());
    }
}
