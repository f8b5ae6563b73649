/*
 * Runs the same steps as RefreshAndNotifyAction: updates the dialog state, calls the listener's
 * onChanged only if a listener is set, and returns Unit. The update comes first so the listener
 * sees the new state.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class UpdateAndNotifyAction implements Function0 {
    public final DateTimeDialogState dialogState;

    public UpdateAndNotifyAction(DateTimeDialogState dateTimeDialogState) {
        this.dialogState = dateTimeDialogState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DateTimeDialogState dateTimeDialogState = this.dialogState;
        dateTimeDialogState.update();
        StateChangeListener listener = dateTimeDialogState.listener;
        if (listener != null) {
            listener.onChanged();
        }
        return Unit.INSTANCE;
    }
}
