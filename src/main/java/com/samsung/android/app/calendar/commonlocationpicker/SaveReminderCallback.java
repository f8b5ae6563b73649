package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import functions.Callback2;
import logging.AppLogger;

/**
 * onComplete logs a failure message, and accept routes the throwable to
 * LocationPresenter.logError.
 */
public final class SaveReminderCallback implements Callback2, ActionCallback {
    @Override
    public void onComplete() {
        AppLogger.logInfo("SaveReminderUseCase", "Failed : saveReminder()");
    }

    @Override
    public void accept(Object obj) {
        LocationPresenter.logError((Throwable) obj);
    }
}
