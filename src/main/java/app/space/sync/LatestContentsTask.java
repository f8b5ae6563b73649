package app.space.sync;

import androidx.room.util.DBUtil;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.room.dao.LatestReminderUuidQuery;

import java.util.function.Consumer;

/**
 * Loads the most recently created reminder and hands it (or null when there is none) to the
 * callback on the calling (disk) thread.
 */
public final class LatestContentsTask implements Runnable {
    public final ReminderLocalDataSource dataSource;
    public final Consumer<Reminder> callback;

    public LatestContentsTask(ReminderLocalDataSource dataSource, Consumer<Reminder> callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String uuid = DBUtil.performBlocking(
                this.dataSource.countDao.getDatabase(), true, false, new LatestReminderUuidQuery());
        Reminder reminder = uuid == null ? null : this.dataSource.reminderDao.getReminderByUuid(uuid);
        this.callback.accept(reminder);
    }
}
