/*
 * Dialog button handler that closes the dialog and asks the fragment's controller to save, without
 * setting the save-requested flag that ConfirmClickListener sets first.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final AddFragment fragment;

    public DismissClickListener(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AddFragment addFragment = this.fragment;
        addFragment.getClass();
        dialogInterface.dismiss();
        addFragment.getDialogController().save();
    }
}
