/*
 * Dialog button handler that marks a save as requested, closes the dialog, then asks the
 * fragment's dialog controller to save.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final AddFragment fragment;

    public ConfirmClickListener(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AddFragment addFragment = this.fragment;
        // The flag is set before both dismiss and save, so it is already true when they run.
        addFragment.getDialogController().saveRequested = true;
        dialogInterface.dismiss();
        addFragment.getDialogController().save();
    }
}
