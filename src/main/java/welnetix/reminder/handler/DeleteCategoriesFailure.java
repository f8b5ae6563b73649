package welnetix.reminder.handler;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import app.log3.WelnetixUtils;

/**
 * Failure callback executed when category records cannot be deleted.
 *
 * Produces a standard failure response to Welnetix.
 */
public final class DeleteCategoriesFailure implements ActionCallback {
    public final callbacks.ReminderCallback callback;
    public final DeleteCategoriesHandler cleaner;

    public DeleteCategoriesFailure(callbacks.ReminderCallback reminderCallback, DeleteCategoriesHandler deleteCategoriesHandler) {
        this.callback = reminderCallback;
        this.cleaner = deleteCategoriesHandler;
    }

    @Override
    public void onComplete() {
        // Runs when deleting old categories fails; the handler's failure result is returned so
        // Welnetix is always answered.
        WelnetixUtils.logError("[DELETE REMINDER CATEGORIES ACTION HANDLER] Failed to delete old categories");
        String failureResult = this.cleaner.failureResult();
        this.callback.onResult(failureResult);
    }
}
