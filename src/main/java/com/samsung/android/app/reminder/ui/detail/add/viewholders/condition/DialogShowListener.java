/*
 * Runs when the dialog is first shown. It has the controller show its content at its anchor view.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ConditionDialogController controller;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ConditionDialogController dialogController = this.controller;
        dialogController.show(dialogController.getAnchorView());
        Dialog dialog = dialogController.getDialog();
        if (dialog != null) {
            // The listener then replaces itself with NoOpShowListener, so later shows of the same
            // dialog trigger nothing further; when getDialog returns null, this listener stays
            // installed.
            dialog.setOnShowListener(new NoOpShowListener());
        }
    }

    public DialogShowListener(ConditionDialogController conditionDialogController) {
        this.controller = conditionDialogController;
    }
}
