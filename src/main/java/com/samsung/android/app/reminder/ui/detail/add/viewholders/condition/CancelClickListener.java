/*
 * Dialog button listener that closes the condition popup through its ConditionDialogController.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final ConditionDialogController controller;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so every button wired to this listener dismisses the popup.
        this.controller.dismissPopup();
    }

    public CancelClickListener(ConditionDialogController conditionDialogController) {
        this.controller = conditionDialogController;
    }
}
