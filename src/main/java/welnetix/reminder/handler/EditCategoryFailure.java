/*
 * Reports a failed category update to Welnetix: when the repository's action callback completes,
 * onComplete logs a warning, builds a failure result through the static
 * EditReminderCategoryHandler.createFailureResult and sends it to the stored Welnetix callback.
 */
package welnetix.reminder.handler;

import app.log3.WelnetixUtils;

/**
 * Callback for failures updating reminder category data.
 *
 * Builds a failure result and logs the error.
 */
public final class EditCategoryFailure implements com.samsung.android.app.reminder.model.repository.ActionCallback {
    public final callbacks.ReminderCallback callback;

    /**
     * The handler argument is not kept; only the Welnetix callback is stored.
     */
    public EditCategoryFailure(EditReminderCategoryHandler editReminderCategoryHandler, callbacks.ReminderCallback reminderCallback) {
        this.callback = reminderCallback;
    }

    @Override
    public void onComplete() {
        WelnetixUtils.logWarning("[EDIT REMINDER CATEGORY ACTION HANDLER] UpdateSpaceCategory failed");
        // The result comes from a static builder, so no handler instance is needed here.
        String createFailureResult = EditReminderCategoryHandler.createFailureResult(true, false);
        WelnetixUtils.logErrorIfEnabled("[EDIT REMINDER CATEGORY ACTION HANDLER] Result: " + createFailureResult);
        this.callback.onResult(createFailureResult);
    }
}
