/*
 * Counts the space_category rows of one space; the count column is aliased _id but is read by
 * position 0.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class SpaceCategoryCountQuery(val spaceId: String?) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val stmt = connection.prepare("SELECT count(*)_id FROM space_category WHERE space_id = ?")
        return try {
            // A null spaceId binds NULL, and space_id = NULL never matches in SQL, so the count is
            // 0.
            if (spaceId == null) stmt.bindNull(1) else stmt.bindText(1, spaceId)
            if (stmt.step()) stmt.getLong(0).toInt() else 0
        } finally {
            stmt.close()
        }
    }
}
