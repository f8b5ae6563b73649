package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import callback.Callback2;

import kotlin.Unit;

/**
 * Callback that only refreshes the dialog state; no listener is notified.
 */
public final class UpdateEditTextAction implements Callback2 {
    public final DateTimeDialogState dialogState;

    public UpdateEditTextAction(DateTimeDialogState dateTimeDialogState) {
        this.dialogState = dateTimeDialogState;
    }

    @Override // callback.Callback2
    public final Object invoke() {
        this.dialogState.update();
        return Unit.INSTANCE;
    }
}
