/*
 * Loads reminders with loadRemindersForList(3, null) on the thread that runs this task. It passes
 * them to the repository's dispatch with the two callbacks and false as the flag, whereas
 * ReminderListLoadTask passes true there when either of its flags is set.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ReminderListCallback;

import java.util.List;

public final class SearchReminderLoadTask implements Runnable {
    public final ReminderLocalDataSource dataSource;
    public final ReminderListCallback searchSpec;
    public final ActionCallback searchCallback;

    public SearchReminderLoadTask(ReminderLocalDataSource reminderLocalDataSource, ReminderListCallback searchResultCallback, ActionCallback reminderSearchCallback) {
        this.dataSource = reminderLocalDataSource;
        this.searchSpec = searchResultCallback;
        this.searchCallback = reminderSearchCallback;
    }

    @Override
    public final void run() {
        ReminderLocalDataSource reminderLocalDataSource = this.dataSource;
        List<Reminder> reminder = reminderLocalDataSource.reminderDao.loadRemindersForList(3, null);
        reminderLocalDataSource.operationFactory.dispatch(this.searchSpec, this.searchCallback, reminder, false);
    }
}
