/*
 * Loads reminders for the given uuids through getAlarmsByUuids on the calling thread. It passes
 * the list and both callbacks to the operation factory's dispatch, which decides how they are
 * reported.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ReminderListCallback;

import java.util.List;

public final class ReminderFetchTask implements Runnable {
    public final ReminderLocalDataSource source;
    public final ReminderListCallback listCallback;
    public final ActionCallback actionCallback;
    public final List uuids;

    public ReminderFetchTask(ReminderLocalDataSource localDataSource, List list, ReminderListCallback reminderListCallback, ActionCallback actionCallback) {
        this.source = localDataSource;
        this.uuids = list;
        this.listCallback = reminderListCallback;
        this.actionCallback = actionCallback;
    }

    @Override
    public final void run() {
        ReminderLocalDataSource localDataSource = this.source;
        List alarmsByUuids = localDataSource.reminderDao.getAlarmsByUuids(this.uuids);
        // The trailing false goes through to dispatch unchanged, as it does in the other reminder
        // tasks of this package.
        localDataSource.operationFactory.dispatch(this.listCallback, this.actionCallback, alarmsByUuids, false);
    }
}
