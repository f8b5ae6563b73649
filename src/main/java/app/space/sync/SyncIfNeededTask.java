/*
 * Applies a status update for one key and timestamp in a blocking Room transaction. It notifies
 * category observers only if the update reports true, and then calls onSuccess whatever the
 * outcome.
 */
package app.space.sync;

import androidx.room.util.DBUtil;

import reminder.data.ReminderProvider;
import app.reminder.util.NetworkUtils;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStatusUpdate;
import com.samsung.android.app.reminder.model.repository.SuccessCallback;

public final class SyncIfNeededTask implements Runnable {
    public final GroupShareDataSource repository;
    public final String key;
    public final long timestamp;
    public final SuccessCallback callback;

    public SyncIfNeededTask(GroupShareDataSource repository, String key, long j, SuccessCallback windowInsetsCallback) {
        this.repository = repository;
        this.key = key;
        this.timestamp = j;
        this.callback = windowInsetsCallback;
    }

    @Override
    public void run() {
        GroupShareDataSource groupShareDataSource = this.repository;
        SpaceCategoryDao spaceCategoryDao = groupShareDataSource.getSpaceCategoryDao();
        // The result is unboxed as a Boolean. A false result skips only the notification, never
        // the callback.
        if ((Boolean) DBUtil.performBlocking(spaceCategoryDao.database, false, true, new SpaceCategoryStatusUpdate(spaceCategoryDao, this.key, this.timestamp))) {
            NetworkUtils.notifyChange(groupShareDataSource.resolver, ReminderProvider.spaceCategoryUri);
        }
        // Reached on both branches, so callers learn of completion even when nothing changed.
        this.callback.onSuccess();
    }
}
