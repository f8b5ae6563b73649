/*
 * Answers Welnetix when a uuid-based reminder search fails. onComplete logs an error and calls
 * FindReminderHandler.sendFindResult with a null reminder list, together with the offset, limit
 * and uuid captured at construction.
 */
package welnetix.reminder.handler;

import android.content.Context;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import app.log3.WelnetixUtils;

/**
 * Search failure callback for UUID-based queries.
 *
 * Logs the failure and returns a response without reminders.
 */
public final class FindByUuidFailure implements ActionCallback {
    public final Context context;
    public final int offset;
    public final int limit;
    public final String uuid;
    public final callbacks.ReminderCallback callback;

    /**
     * The FindReminderHandler argument is not stored; the other values are kept only to be passed
     * back.
     */
    public FindByUuidFailure(FindReminderHandler findReminderHandler, Context context, int offset, int limit, String uuid, callbacks.ReminderCallback reminderCallback) {
        this.context = context;
        this.offset = offset;
        this.limit = limit;
        this.uuid = uuid;
        this.callback = reminderCallback;
    }

    @Override
    public void onComplete() {
        WelnetixUtils.logError("[FIND REMINDER HANDLER] Search with uuid failed");
        // The uuid fills the argument slot that the other callers of sendFindResult fill with a
        // keyword or spaceId.
        FindReminderHandler.sendFindResult(this.context, null, this.offset, this.limit, this.uuid, this.callback);
    }
}
