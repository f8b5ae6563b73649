/*
 * Kotlin function with no arguments that calls updateEditTextMode on the dialog state it was built
 * with and returns Unit, with no other effect.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class UpdateEditModeAction implements Function0 {
    public final DateTimeDialogState dialogState;

    public UpdateEditModeAction(DateTimeDialogState dateTimeDialogState) {
        this.dialogState = dateTimeDialogState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.dialogState.updateEditTextMode();
        return Unit.INSTANCE;
    }
}
