/*
 * Delivers one loaded reminder. When both the success callback and the reminder are present it
 * calls onReminder; otherwise it calls onComplete on the action callback if one is given.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class NotifyReminderTask implements Runnable {
    public final ReminderCallback successCallback;
    public final Reminder reminder;
    public final ActionCallback failureCallback;

    public NotifyReminderTask(final ReminderCallback successCallback, final Reminder reminder, final ActionCallback failureCallback) {
        this.successCallback = successCallback;
        this.reminder = reminder;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void run() {
        final ReminderCallback successCallback = this.successCallback;
        if (successCallback != null) {
            final Reminder reminder = this.reminder;
            if (reminder != null) {
                successCallback.onReminder(reminder);
                // Returning here keeps the two paths exclusive, so at most one callback fires.
                // With both callbacks null, nothing is reported.
                return;
            }
        }
        final ActionCallback failureCallback = this.failureCallback;
        if (failureCallback != null) {
            failureCallback.onComplete();
        }
    }
}
