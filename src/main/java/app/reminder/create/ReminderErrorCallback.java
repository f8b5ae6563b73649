/*
 * Turns a completed action into an error result: onComplete always reports the fixed reason "-6"
 * through ReminderHelper.buildErrorResult to the stored callback, whatever else has happened.
 */
package app.reminder.create;

import helper.ReminderHelper;
import com.samsung.android.app.reminder.model.repository.ActionCallback;
import callbacks.ReminderCallback;

public final class ReminderErrorCallback implements ActionCallback {
    public final ReminderCallback callback;

    public ReminderErrorCallback(ReminderCallback callback, EditReminderHandler handler) {
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        String errorReason = ReminderHelper.buildErrorResult("-6");
        callback.onResult(errorReason);
    }
}
