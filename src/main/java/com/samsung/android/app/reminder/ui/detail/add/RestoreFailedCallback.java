package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.model.repository.CompletionCallback;

import util.AppLogger;

/**
 * Logs a failed reminder restore; no retry or user message happens here.
 */
public final class RestoreFailedCallback implements CompletionCallback {
    @Override
    public void onComplete() {
        AppLogger.logError("ReminderActionHandler", "failed to restoreReminders");
    }
}
