/*
 * Marks every space_category row of spaceId as deleted and dirty for cloud and stamps
 * modTimestamp, keeping the rows in place; unlike SpaceCategoryDeleter, rows of any type are
 * affected.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class SpaceCategoryMarkDeleted(
    val modTimestamp: Long,
    val spaceId: String?,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare("UPDATE space_category SET is_deleted_for_cloud = 1, is_dirty_for_cloud = 1, mod_timestamp =?  WHERE space_id = ?")
        try {
            // Parameters bind in SQL order: 1 is mod_timestamp, 2 is space_id; a null spaceId
            // binds NULL, which matches no row.
            var _argIndex = 1
            stmt.bindLong(index = _argIndex, value = modTimestamp)
            _argIndex++
            if (spaceId == null) {
                stmt.bindNull(index = _argIndex)
            } else {
                stmt.bindText(index = _argIndex, value = spaceId)
            }
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
