/*
 * Reports that there is nothing to import: it logs, then posts an ImportNothingRunnable to the
 * handler it was built with, so that runnable runs on the handler's thread.
 */
package app.calendar.importer;

import android.os.Handler;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import logging.Logger;

/**
 * 가져올 작업이 없을 때 호출되는 콜백입니다.
 */
public final class ImportEmptyCallback implements ActionCallback {
    public final Handler handler;

    public ImportEmptyCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onComplete() {
        Logger.logDebug("ImportTaskUtils", "importCalendarTasks onFailed: Nothing to import");
        ImportNothingRunnable nothingRunnable = new ImportNothingRunnable();
        handler.post(nothingRunnable);
    }
}
