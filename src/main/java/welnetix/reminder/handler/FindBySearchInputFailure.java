/*
 * Answers Welnetix when a SearchInput-based reminder search fails. onComplete logs an error and
 * calls FindReminderHandler.sendFindResult with a null reminder list, so the reply still carries
 * the offset, limit and keyword captured at construction.
 */
package welnetix.reminder.handler;

import android.content.Context;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import app.log3.WelnetixUtils;

/**
 * Search failure callback for SearchInput-based queries.
 *
 * Logs the failure and returns a response without reminders.
 */
public final class FindBySearchInputFailure implements ActionCallback {
    public final Context context;
    public final int offset;
    public final int limit;
    public final String keyword;
    public final callbacks.ReminderCallback callback;

    /**
     * The FindReminderHandler argument is not stored; offset, limit and keyword are kept only to
     * be passed back unchanged.
     */
    public FindBySearchInputFailure(FindReminderHandler findReminderHandler, Context context, int offset, int limit, String keyword, callbacks.ReminderCallback reminderCallback) {
        this.context = context;
        this.offset = offset;
        this.limit = limit;
        this.keyword = keyword;
        this.callback = reminderCallback;
    }

    @Override
    public void onComplete() {
        WelnetixUtils.logError("[FIND REMINDER HANDLER] Search with SearchInput failed");
        // Null takes the place of the reminder list; this is what separates this reply from a
        // successful one.
        FindReminderHandler.sendFindResult(this.context, null, this.offset, this.limit, this.keyword, this.callback);
    }
}
