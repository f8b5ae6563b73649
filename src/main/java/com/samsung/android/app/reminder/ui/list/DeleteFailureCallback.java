package com.samsung.android.app.reminder.ui.list;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import java.util.Set;

/**
 * Error callback of BaseListContract.deleteReminders: logs how many reminders could not be deleted.
 */
public final class DeleteFailureCallback implements ActionCallback {
    private final Set<?> reminders;

    public DeleteFailureCallback(Set<?> reminders) {
        this.reminders = reminders;
    }

    @Override
    public final void onComplete() {
        Logger2.logError("BaseListContract", "failed to delete reminders " + reminders.size());
    }
}
