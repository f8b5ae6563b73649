/*
 * Sends the failure result of its GetParkingReminderStatusAction to the Welnetix callback once the
 * repository action completes. Its code is the same as ParkingStatusCallback's.
 */
package welnetix.reminder.handler;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import app.log3.WelnetixUtils;

/**
 * Callback of the parking reminder status action.
 *
 * Returns the action's failure result to Welnetix.
 */
public final class ParkingStatusReporter implements ActionCallback {
    public final GetParkingReminderStatusAction source;
    public final callbacks.ReminderCallback callback;

    public ParkingStatusReporter(GetParkingReminderStatusAction getParkingReminderStatusAction, callbacks.ReminderCallback reminderCallback) {
        this.source = getParkingReminderStatusAction;
        this.callback = reminderCallback;
    }

    @Override
    public void onComplete() {
        // The failure result is taken fresh from the action each time onComplete runs, sent first
        // and logged after.
        String failureResult = this.source.failureResult();
        this.callback.onResult(failureResult);
        WelnetixUtils.logErrorIfEnabled("[GET PARKING REMINDER STATUS ACTION] Result: " + failureResult);
    }
}
