/*
 * Recomputes a space category's status from its item count. It writes the status together with
 * contentsUpdateTime only when either value differs, and returns true if it wrote, false
 * otherwise.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

class SpaceCategoryStatusUpdate(
    val spaceDao: SpaceCategoryDao,
    val spaceId: String,
    val contentsUpdateTime: Long,
) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        val found = spaceDao.querySpaceCategory(spaceId)
        val room = spaceDao.database
        var changed = false
        if (found != null) {
            val itemCount = (performBlocking(room, true, false, ItemCountQuery(found.spaceId)) as Number).toInt()
            // Any item gives status 0 and none gives 1. With 3 items and a stored status of 1, the
            // row is rewritten.
            val newStatus = if (itemCount > 0) {
                0
            } else {
                1
            }
            if (found.status != newStatus || found.contentsUpdateTime != this.contentsUpdateTime) {
                performBlocking(room, false, true, UpdateSpaceCategoryStatus(found.spaceId, newStatus, this.contentsUpdateTime))
                return true
            }
            return false
        }
        // A spaceId with no stored category ends here, with no count query and no write.
        return changed
    }
}
