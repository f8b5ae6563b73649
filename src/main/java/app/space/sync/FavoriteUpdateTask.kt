/*
 * Sets the favorite flag on one uuid list and clears it on another, then returns the space
 * categories those reminders belong to. Space ids are read before any write. Each non-empty list
 * gets its own blocking write transaction stamped with updateTime. All uuids are then marked dirty
 * for sync, the categories go to the callback, and content observers are notified last.
 */
package app.space.sync

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.room.dao.FavoriteBatchUpdate
import com.samsung.android.app.reminder.room.dao.MarkFavoriteDirtyBatches
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import reminder.data.ReminderProvider
import app.reminder.util.NetworkUtils
import app.model.SpaceCategoriesCallback

class FavoriteUpdateTask(
    @JvmField val favoriteUuids: List<String>,
    @JvmField val otherUuids: List<String>,
    @JvmField val localDataSource: ReminderLocalDataSource,
    @JvmField val updateTime: Long,
    @JvmField val resultCallback: SpaceCategoriesCallback
) : Runnable {
    override fun run() {
        val uuids = ArrayList<String>()
        uuids.addAll(favoriteUuids)
        uuids.addAll(otherUuids)
        val reminderDao = localDataSource.reminderDao
        val spaceIds = reminderDao.querySpaceIds(uuids)
        if (!favoriteUuids.isEmpty()) {
            val daoImpl = reminderDao as ReminderDaoImpl
            // performBlocking with read-only false and transaction true makes each flag update an
            // all-or-nothing write on the calling thread.
            performBlocking(daoImpl.db, false, true, FavoriteBatchUpdate(daoImpl, favoriteUuids, 1, updateTime))
        }
        if (!otherUuids.isEmpty()) {
            val daoImpl = reminderDao as ReminderDaoImpl
            performBlocking(daoImpl.db, false, true, FavoriteBatchUpdate(daoImpl, otherUuids, 0, updateTime))
        }
        val shareDao = localDataSource.shareDao
        // 999 matches SQLite's default limit on bound parameters per statement; 2,500 uuids give
        // chunks of 999, 999 and 502.
        performBlocking(shareDao.database, false, true, MarkFavoriteDirtyBatches(shareDao, ArrayList(uuids.chunked(999))))
        val result = localDataSource.spaceCategoryDao.getSpaceCategoriesBySpaceIds(ArrayList(spaceIds))
        resultCallback.onSuccess(result)
        NetworkUtils.notifyChange(localDataSource.contentResolver, ReminderProvider.updateUri)
    }
}
