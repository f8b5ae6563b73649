package welnetix.reminder.handler;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import app.log3.WelnetixUtils;

/**
 * Failure callback executed when no reminder matching the given UUID is found.
 *
 * Returns a standardized failure response to Welnetix.
 */
public final class CompleteReminderNotFound implements ActionCallback {
    public final callbacks.ReminderCallback callback;
    public final DeleteReminderHandler2 lookup;

    public CompleteReminderNotFound(callbacks.ReminderCallback reminderCallback, DeleteReminderHandler2 deleteReminderHandler2) {
        this.callback = reminderCallback;
        this.lookup = deleteReminderHandler2;
    }

    @Override
    public void onComplete() {
        // Runs when the UUID lookup finds nothing; the DeleteReminderHandler2 failure result is
        // returned to Welnetix.
        WelnetixUtils.logError("[COMPLETE REMINDER HANDLER] Reminder not found for UUID");
        String failureResult = this.lookup.failureResult();
        this.callback.onResult(failureResult);
    }
}
