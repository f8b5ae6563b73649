package welnetix.reminder.handler;

import android.content.Context;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import app.log3.WelnetixUtils;

/**
 * Callback for reminder search failures.
 *
 * This class is triggered when the reminder data source fails to return results.
 * It logs a warning and sends the result without reminders to the Welnetix response layer.
 */
public final class FindMainListFailure implements ActionCallback {
    public final Context context;
    public final int offset;
    public final int limit;
    public final String keyword;
    public final callbacks.ReminderCallback callback;

    /**
     * The handler argument is not stored.
     */
    public FindMainListFailure(FindReminderHandler findReminderHandler, Context context, int offset, int limit, String keyword, callbacks.ReminderCallback reminderCallback) {
        this.context = context;
        this.offset = offset;
        this.limit = limit;
        this.keyword = keyword;
        this.callback = reminderCallback;
    }

    @Override
    public void onComplete() {
        WelnetixUtils.logWarning("[FIND REMINDER HANDLER] Search main list (graph) failed");
        // A null list makes sendFindResult build a response without reminders, using the same
        // offset and limit as the request.
        FindReminderHandler.sendFindResult(this.context, null, this.offset, this.limit, this.keyword, this.callback);
    }
}
