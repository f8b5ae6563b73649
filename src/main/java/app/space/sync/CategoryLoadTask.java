/*
 * Runs a blocking GroupShareReminderUuidQuery for the given reminders on the card data DAO's
 * database. It then hands the resulting list to the callback's onSuccess on the same thread that
 * ran the task.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import com.samsung.android.app.reminder.room.dao.GroupShareReminderUuidQuery;
import com.samsung.android.app.reminder.room.dao.CardDataDao;

import app.groupshare.SharedItemUuidCallback;

import java.util.List;

public final class CategoryLoadTask implements Runnable {
    public final GroupShareDataSource dataSource;
    public final List reminders;
    public final SharedItemUuidCallback callback;

    public CategoryLoadTask(final GroupShareDataSource dataSource, final List reminders, final SharedItemUuidCallback callback) {
        this.dataSource = dataSource;
        this.reminders = reminders;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final CardDataDao alarmDao = this.dataSource.getCardDataDao();
        alarmDao.getClass();
        final List list = (List) DBUtil.performBlocking(alarmDao.getDatabase(), false, true, new GroupShareReminderUuidQuery(alarmDao, this.reminders));
        // If the query throws, the exception propagates out of run and onSuccess is not called.
        this.callback.onSuccess(list);
    }
}
