/*
 * Logs an error when finding tasks fails.
 */
package com.samsung.android.app.reminder.data.crossappactions;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class FindTasksFailureCallback implements ActionCallback {
    @Override // com.samsung.android.app.reminder.model.repository.ActionCallback
    public final void onComplete() {
        Logger2.logError("TaskFunctions", "Failed to find tasks");
    }
}
