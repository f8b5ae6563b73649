/*
 * Answers a Welnetix validity check once the repository finds the reminder for the requested id.
 * onReminder logs the id, takes successResult from the IsValidReminderHandler and sends it to the
 * Welnetix callback; TargetIdValidFailure is the matching path that sends failureResult.
 */
package welnetix.reminder.handler;

import com.samsung.android.app.reminder.model.type.Reminder;

import app.log3.WelnetixUtils;

/**
 * Success callback for target ID validation.
 *
 * Logs and returns the handler's result to Welnetix.
 */
public final class TargetIdValidSuccess implements com.samsung.android.app.reminder.model.repository.ReminderCallback {
    public final String targetId;
    public final IsValidReminderHandler responder;
    public final callbacks.ReminderCallback callback;

    public TargetIdValidSuccess(String targetId, IsValidReminderHandler isValidReminderHandler, callbacks.ReminderCallback reminderCallback) {
        this.targetId = targetId;
        this.responder = isValidReminderHandler;
        this.callback = reminderCallback;
    }

    /**
     * The reminder argument is not read; reaching this method is what marks the id as valid.
     */
    @Override
    public void onReminder(Reminder reminder) {
        WelnetixUtils.logInfo("[IS VALID HANDLER] Target ID successfully searched " + this.targetId);
        String successResult = this.responder.successResult();
        this.callback.onResult(successResult);
        WelnetixUtils.logDebugIfEnabled("[IS VALID HANDLER] Result: " + successResult);
    }
}
