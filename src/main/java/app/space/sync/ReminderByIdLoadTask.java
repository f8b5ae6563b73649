/*
 * Loads the reminders for one group id with a blocking ReminderFilterQuery2 on the remote job
 * store's database. It then passes the resulting list and both callbacks to the data source's
 * submit.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import com.samsung.android.app.reminder.room.dao.ReminderFilterQuery2;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;

import com.samsung.android.app.reminder.model.repository.ReminderListCallback;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

import java.util.List;

public final class ReminderByIdLoadTask implements Runnable {
    public final GroupShareDataSource dataSource;
    public final String groupId;
    public final ReminderListCallback callback;
    public final ActionCallback errorCallback;

    public ReminderByIdLoadTask(final GroupShareDataSource dataSource, final String groupId, final ReminderListCallback callback, final ActionCallback errorCallback) {
        this.dataSource = dataSource;
        this.groupId = groupId;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void run() {
        final GroupShareDataSource dataSource = this.dataSource;
        final SpaceCategoryStore remoteDao = dataSource.remoteJobStore;
        // Blocks the thread running this task until the query returns.
        final List list = (List) DBUtil.performBlocking(remoteDao.database, false, true, new ReminderFilterQuery2(remoteDao, this.groupId));
        // The error callback comes first, then the success callback and the list, the same order
        // the other load tasks in this package use.
        dataSource.submit(this.errorCallback, this.callback, list);
    }
}
