/*
 * When run, delivers the reminders of a list state to a success callback. A null callback makes it
 * do nothing, and the result is read only when the callback is set.
 */
package app.space.sync;

import app.alarm.ReminderListState;
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback;

public final class ResultCallbackRunnable implements Runnable {
    public final ListSuccessCallback callback;
    public final ReminderListState result;

    public ResultCallbackRunnable(ListSuccessCallback reminderCallback, ReminderListState repositoryResult) {
        this.callback = reminderCallback;
        this.result = repositoryResult;
    }

    @Override
    public final void run() {
        ListSuccessCallback reminderCallback = this.callback;
        if (reminderCallback != null) {
            reminderCallback.onSuccess(this.result.reminders);
        }
    }
}
