/*
 * Recomputes the dialog state and then notifies its listener, if one is set, so the listener sees
 * the updated state; returns Unit as a Kotlin function with no result.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RefreshAndNotifyAction implements Function0 {
    public final DateTimeDialogState dialogState;

    public RefreshAndNotifyAction(DateTimeDialogState dateTimeDialogState) {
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
