package app.space.sync;

import androidx.room.util.DBUtil;

import app.calendar.notify.DateNotifyUtils;
import com.samsung.android.app.reminder.model.type.StatusLoggerReminderCountData;
import com.samsung.android.app.reminder.room.dao.ReminderStatusCountQuery;

import java.util.function.IntConsumer;

/**
 * Counts every reminder not deleted for any sync target and hands the total to the callback on
 * the calling (disk) thread.
 */
public final class ItemCountTask implements Runnable {
    public final IntConsumer callback;
    public final ReminderLocalDataSource dataSource;

    public ItemCountTask(IntConsumer callback, ReminderLocalDataSource dataSource) {
        this.callback = callback;
        this.dataSource = dataSource;
    }

    @Override
    public final void run() {
        StatusLoggerReminderCountData data = DBUtil.performBlocking(
                this.dataSource.countDao.getDatabase(), true, false,
                new ReminderStatusCountQuery(System.currentTimeMillis(), DateNotifyUtils.getTomorrowMillis(),
                        DateNotifyUtils.getStartOfToday(), DateNotifyUtils.getGmtOffset()));
        this.callback.accept(data == null ? 0 : data.getTotalReminderCount());
    }
}
