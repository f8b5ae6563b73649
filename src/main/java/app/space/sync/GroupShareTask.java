/*
 * Loads the items of one space, minus the excluded ids, through a blocking query on the
 * group-share data source's store. It returns them to a sync callback tagged as a GROUP_SHARE
 * request. The callback is called directly on the running thread, not posted to an executor.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import app.groupshare.SharedItemSyncCallback;
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType;
import com.samsung.android.app.reminder.room.dao.ReminderFilterQuery3;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;

import java.util.ArrayList;
import java.util.List;

public final class GroupShareTask implements Runnable {
    public final String spaceId;
    public final GroupShareDataSource owner;
    public final ArrayList excludedIds;
    public final SharedItemSyncCallback callback;

    public GroupShareTask(GroupShareDataSource groupShareDataSource, ArrayList arrayList, String str, SharedItemSyncCallback sharedItemSyncCallback) {
        this.owner = groupShareDataSource;
        this.excludedIds = arrayList;
        this.spaceId = str;
        this.callback = sharedItemSyncCallback;
    }

    @Override
    public final void run() {
        SpaceCategoryStore remoteShareDao = this.owner.remoteJobStore;
        // The query result is cast to List. An exception thrown by the query leaves run before the
        // callback is reached.
        List items = (List) DBUtil.performBlocking(remoteShareDao.database, false, true,
                new ReminderFilterQuery3(remoteShareDao, this.excludedIds, this.spaceId));
        RequestType type = RequestType.GROUP_SHARE;
        this.callback.onRequestResult(items, type, null);
    }
}
