/*
 * Follows the same flow as SpaceRemindersLoadTask but runs the FilteredReminders query. It does a
 * blocking read on the remote job store's database with the given map and group id. The list and
 * both callbacks then go to the data source's submit.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import com.samsung.android.app.reminder.room.dao.FilteredReminders;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ReminderListCallback;

import java.util.HashMap;
import java.util.List;

public final class SpaceRemindersRefreshTask implements Runnable {
    public final GroupShareDataSource dataSource;
    public final HashMap map;
    public final String groupId;
    public final ReminderListCallback callback;
    public final ActionCallback errorCallback;

    public SpaceRemindersRefreshTask(final GroupShareDataSource dataSource, final HashMap map, final String groupId, final ReminderListCallback callback, final ActionCallback errorCallback) {
        this.dataSource = dataSource;
        this.map = map;
        this.groupId = groupId;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void run() {
        final GroupShareDataSource dataSource = this.dataSource;
        final SpaceCategoryStore remoteDao = dataSource.remoteJobStore;
        remoteDao.getClass();
        // The query object is built on each run, so each execution reads the database again. The
        // map is passed by reference, not copied.
        final List list = (List) DBUtil.performBlocking(remoteDao.database, false, true, new FilteredReminders(remoteDao, this.map, this.groupId));
        // submit receives the error callback first, then the success callback and the list.
        dataSource.submit(this.errorCallback, this.callback, list);
    }
}
