/*
 * Does exactly what UpdateEditModeAction does: calls updateEditTextMode on its dialog state and
 * returns Unit as the function's result.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class UpdateEditTextAction implements Function0 {
    public final DateTimeDialogState dialogState;

    public UpdateEditTextAction(DateTimeDialogState dateTimeDialogState) {
        this.dialogState = dateTimeDialogState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.dialogState.updateEditTextMode();
        return Unit.INSTANCE;
    }
}
