/*
 * Loads the reminders whose uuids are in ids from the data source's DAO and logs the list. It then
 * hands the list to the repository's dispatch method with the list and error callbacks, leaving
 * delivery to dispatch.
 */
package app.space.sync;

import app.log2.Logger2;
import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ReminderListCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.List;

public final class ReminderListLoadTask implements Runnable {
    public final ReminderLocalDataSource dataSource;
    public final List ids;
    public final ReminderListCallback listener;
    public final ActionCallback errorCallback;
    public final boolean includeChildren;
    public final boolean forceRefresh;

    public ReminderListLoadTask(ReminderLocalDataSource reminderLocalDataSource, List list, ReminderListCallback listCallback, ActionCallback cradTaskCallback, boolean includeChildren, boolean forceRefresh) {
        this.dataSource = reminderLocalDataSource;
        this.ids = list;
        this.listener = listCallback;
        this.errorCallback = cradTaskCallback;
        this.includeChildren = includeChildren;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        ReminderLocalDataSource reminderLocalDataSource = this.dataSource;
        List<Reminder> reminder = reminderLocalDataSource.reminderDao.getRowsByUuids(this.ids);
        // The whole list is logged on every run, so a large result produces a long log line.
        Logger2.logInfo("ReminderLocalDataSource", "getReminder run reminderList " + reminder);
        // dispatch takes a single flag, so includeChildren and forceRefresh are merged with OR;
        // either one being true passes true.
        reminderLocalDataSource.operationFactory.dispatch(this.listener, this.errorCallback, reminder, this.includeChildren || this.forceRefresh);
    }
}
