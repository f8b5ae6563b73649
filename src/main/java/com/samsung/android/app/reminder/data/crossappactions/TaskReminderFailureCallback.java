/*
 * Reports a missing reminder for one task id by logging it and then throwing an
 * AppFunctionException to whoever calls onComplete.
 */
package com.samsung.android.app.reminder.data.crossappactions;

import app.log2.Logger2;

import com.google.android.appfunctions.AppFunctionException;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class TaskReminderFailureCallback implements ActionCallback {
    public final String taskId;

    public TaskReminderFailureCallback(String taskId) {
        this.taskId = taskId;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ActionCallback
    public final void onComplete() {
        try {
            Logger2.logError("TaskFunctions", "Failed to get reminder : " + this.taskId);
            // AppFunctionException is checked, and rethrow$ lets onComplete throw it without
            // declaring it. Any Throwable raised in this block passes through unchanged.
            throw new AppFunctionException(1500, "No items found matching the task ID", android.os.Bundle.EMPTY);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
