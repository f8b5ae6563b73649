/*
 * OK-button handler that runs the commit callback and then dismisses the dialog, so the callback
 * runs while the dialog is still showing.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

import com.samsung.android.app.reminder.ui.quickadd.ConditionCommitCallback;

public final class QuickAddOkClickListener implements DialogInterface.OnClickListener {
    public final ConditionCommitCallback callback;

    public QuickAddOkClickListener(ConditionCommitCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        callback.onAction();
        dialogInterface.dismiss();
    }
}
