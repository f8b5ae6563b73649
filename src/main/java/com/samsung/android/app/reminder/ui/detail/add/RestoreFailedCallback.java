/*
 * Callback that, on completion, only logs an error saying that restoring reminders failed.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import app.log2.AppLogger;

public final class RestoreFailedCallback implements ActionCallback {
    @Override
    public void onComplete() {
        AppLogger.logError("ReminderActionHandler", "failed to restoreReminders");
    }
}
