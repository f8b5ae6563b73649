package welnetix.reminder.handler;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import app.log3.WelnetixUtils;

/**
 * Callback executed when no reminders matching the specified UUID were found.
 *
 * Produces a failure Welnetix response to signal that deletion could not be completed.
 */
public final class DeleteReminderNotFound implements ActionCallback {
    public final callbacks.ReminderCallback callback;
    public final DeleteReminderHandler lookup;

    public DeleteReminderNotFound(callbacks.ReminderCallback reminderCallback, DeleteReminderHandler deleteReminderHandler) {
        this.callback = reminderCallback;
        this.lookup = deleteReminderHandler;
    }

    @Override
    public void onComplete() {
        // Runs when the UUID lookup finds nothing; the handler's failure result is returned so
        // Welnetix is always answered.
        WelnetixUtils.logError("[DELETE REMINDER HANDLER] Reminder not found for UUID");
        String failureResult = this.lookup.failureResult();
        this.callback.onResult(failureResult);
    }
}
