package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.content.DialogInterface;

/**
 * Positive dialog button; passes the controller's current selection to its callback.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ConditionDialogController controller;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AlertPopupWindow dialogController = this.controller;
        ConditionCallback dialogResultListener = dialogController.callback;
        // With no callback set, confirming does nothing and the selection is discarded.
        if (dialogResultListener != null) {
            dialogResultListener.onConfirm(dialogController.selectedIndex, dialogController.selectedValue);
        }
    }

    public ConfirmClickListener(ConditionDialogController conditionDialogController) {
        this.controller = conditionDialogController;
    }
}
