/*
 * Counts reminders matching the given one in a blocking Room call, then reports through one of two
 * callbacks. On a match, the holder's updater gets progress 1; otherwise the closeable task's
 * onComplete runs. Exactly one of the two is called on each run.
 */
package app.space.sync;

import androidx.room.util.DBUtil;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.room.dao.ParkingReminderCallback;
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl;
import app.calendar.importer.CloseableTask;
import app.calendar.importer.ImportProgressHolder;

public final class ReminderDuplicateCheckTask implements Runnable {
    public final ReminderLocalDataSource repository;
    public final Reminder reminder;
    public final ImportProgressHolder foundCallback;
    public final CloseableTask notFoundCallback;

    public ReminderDuplicateCheckTask(ReminderLocalDataSource reminderLocalDataSource, Reminder reminder, ImportProgressHolder holder, CloseableTask closeableTask) {
        this.repository = reminderLocalDataSource;
        this.reminder = reminder;
        this.foundCallback = holder;
        this.notFoundCallback = closeableTask;
    }

    @Override
    public void run() {
        ReminderDaoImpl reminderDao = (ReminderDaoImpl) this.repository.reminderDao;
        Reminder reminder = this.reminder;
        // A positive count means a matching reminder already exists
        if (((Number) DBUtil.performBlocking(reminderDao.getDb(), false, true, new ParkingReminderCallback(reminderDao, reminder))).intValue() > 0) {
            this.foundCallback.updater.updateProgress(1);
        } else {
            this.notFoundCallback.onComplete();
        }
    }
}
