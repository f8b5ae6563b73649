/*
 * Handles an error received as a Throwable: logs its text as an error under tag ReminderApp, then
 * hands it to ErrorLogger with the value 9.
 */
package app.reminder.dispatch2;

import com.samsung.android.app.reminder.application.ReminderApp;
import com.samsung.android.app.reminder.base.utils.ErrorLogger;

import app.log2.AppLogger;
import io.reactivex.functions.Consumer;

public final class RxErrorHandler implements Consumer {
    @Override
    public final void accept(Object obj) {
        // A non-Throwable argument throws ClassCastException here.
        Throwable th = (Throwable) obj;
        AppLogger.logError("ReminderApp", "Error from RxJavaPlugins:" + th);
        ErrorLogger.log(9, "ReminderApp", th);
    }
}
