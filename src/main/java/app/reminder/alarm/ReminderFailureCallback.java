/*
 * Failure path of a reminder lookup. It logs the failure and finishes the held broadcast
 * PendingResult.
 */
package app.reminder.alarm;

import android.content.BroadcastReceiver;

import app.log2.AppLogger;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class ReminderFailureCallback implements ActionCallback {
    public final BroadcastReceiver.PendingResult pendingResult;

    public ReminderFailureCallback(BroadcastReceiver.PendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onComplete() {
        AppLogger.logError("AlarmReceiver", "getReminder failed");
        // Without this call the broadcast stays pending, because no other code here finishes it on
        // the failure path.
        this.pendingResult.finish();
    }
}
