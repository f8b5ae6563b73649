/*
 * Serves two roles. As an RxJava error consumer, it passes each throwable to
 * LocationPresenter.logError. As an ActionCallback, it writes an info log on completion.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import io.reactivex.functions.Consumer;
import app.log2.AppLogger;

public final class SaveReminderCallback implements Consumer, ActionCallback {
    @Override
    public void onComplete() {
        AppLogger.logInfo("SaveReminderUseCase", "Failed : saveReminder()");
    }

    @Override
    public void accept(Object obj) {
        LocationPresenter.logError((Throwable) obj);
    }
}
