/*
 * Fetches one space category by space id through the local data source's DAO, using a LOCAL
 * request. It then passes the result to the callback through the data source's executor. The task
 * keeps no state beyond its three constructor values, so running the same instance again repeats
 * the lookup.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao;

public final class LoadSpaceCategoryTask implements Runnable {
    public final ReminderLocalDataSource repository;
    public final String spaceId;
    public final SpaceCategoryCallback callback;

    public LoadSpaceCategoryTask(ReminderLocalDataSource repository, String spaceId, SpaceCategoryCallback spaceCategoryCallback) {
        this.repository = repository;
        this.spaceId = spaceId;
        this.callback = spaceCategoryCallback;
    }

    @Override
    public void run() {
        ReminderLocalDataSource reminderLocalDataSource = this.repository;
        SpaceCategoryDao spaceCategoryDao = reminderLocalDataSource.spaceCategoryDao;
        String str = this.spaceId;
        DataCallback.RequestType requestType = DataCallback.RequestType.LOCAL;
        // The lookup finishes before the callback is queued, so the callback always gets a
        // completed result.
        SpaceCategory spaceCategory = spaceCategoryDao.requestSpaceCategory(str, requestType);
        // The lookup runs on the caller's thread; only the callback is posted to the main thread.
        reminderLocalDataSource.appExecutors.executor.execute(() -> {
            callback.onSpaceCategory(spaceCategory);
        });
    }
}
