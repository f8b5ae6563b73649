/*
 * Cancel-button handler for the quick-add condition dialog. It runs the dismiss callback first and
 * dismisses the dialog afterwards, so the callback runs while the dialog is still showing.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

import com.samsung.android.app.reminder.ui.quickadd.ConditionDismissCallback;

public final class QuickAddCancelClickListener implements DialogInterface.OnClickListener {
    public final ConditionDismissCallback callback;

    public QuickAddCancelClickListener(ConditionDismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        callback.onAction();
        dialogInterface.dismiss();
    }
}
