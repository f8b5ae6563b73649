package welnetix.reminder.handler;

import app.log3.WelnetixUtils;

/**
 * Failure callback for target ID validation.
 *
 * Logs the failure and returns the handler's result to Welnetix.
 */
public final class TargetIdValidFailure implements com.samsung.android.app.reminder.model.repository.ActionCallback {
    public final String targetId;
    public final IsValidReminderHandler responder;
    public final callbacks.ReminderCallback callback;

    public TargetIdValidFailure(String targetId, IsValidReminderHandler isValidReminderHandler, callbacks.ReminderCallback reminderCallback) {
        this.targetId = targetId;
        this.responder = isValidReminderHandler;
        this.callback = reminderCallback;
    }

    @Override
    public void onComplete() {
        WelnetixUtils.logError("[IS VALID HANDLER] Searching Target ID is failed " + this.targetId);
        // A failed search means no reminder has that id, so it reports failureResult, as a
        // missing target ID does.
        String failureResult = this.responder.failureResult();
        this.callback.onResult(failureResult);
        WelnetixUtils.logDebugIfEnabled("[IS VALID HANDLER] Result: " + failureResult);
    }
}
