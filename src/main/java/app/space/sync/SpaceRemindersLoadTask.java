/*
 * Loads group-share reminders for one group id with a blocking ReminderFilterQuery on the remote
 * job store's database, using the supplied map in the query. It then passes the list and both
 * callbacks to the data source's submit.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import com.samsung.android.app.reminder.room.dao.ReminderFilterQuery;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;

import com.samsung.android.app.reminder.model.repository.ReminderListCallback;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

import java.util.HashMap;
import java.util.List;

public final class SpaceRemindersLoadTask implements Runnable {
    public final GroupShareDataSource dataSource;
    public final HashMap map;
    public final String groupId;
    public final ReminderListCallback callback;
    public final ActionCallback errorCallback;

    public SpaceRemindersLoadTask(final GroupShareDataSource dataSource, final HashMap map, final String groupId, final ReminderListCallback callback, final ActionCallback errorCallback) {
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
        // Blocks the thread running this task until the query returns. The map is handed to the
        // query as given, so changes made to it before the query reads it are seen.
        final List list = (List) DBUtil.performBlocking(remoteDao.database, false, true, new ReminderFilterQuery(remoteDao, this.map, this.groupId));
        // The error callback comes before the success callback and the list, as in
        // ReminderByIdLoadTask.
        dataSource.submit(this.errorCallback, this.callback, list);
    }
}
