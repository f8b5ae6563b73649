/*
 * Deletes the space_category rows of type 1 that belong to spaceId, using the connection passed to
 * invoke and closing the statement afterwards.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class SpaceCategoryDeleter(
    val spaceId: String?,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare("DELETE FROM space_category WHERE space_id = ? AND type = 1")
        try {
            val _argIndex = 1
            // A null spaceId binds NULL, and space_id = NULL is never true in SQL, so nothing is
            // deleted.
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
