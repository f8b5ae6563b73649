/*
 * Sets icon_index on every space_category row of one space id and returns Unit, binding the icon
 * index first and the id second.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UpdateSpaceIconIndex(
    val iconIndex: Int,
    val spaceId: String?,
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection)
            .prepare("UPDATE space_category SET icon_index = ?  WHERE space_id = ?")
        try {
            var columnIndex: Int = 1
            columnIndex.also {
                statement.bindLong(it, iconIndex.toLong())
            }

            val spaceId: String? = spaceId
            // A null id binds NULL at parameter 2; otherwise the id binds as text.
            if (spaceId == null) statement.bindNull(columnIndex + 1) else statement.bindText(
                columnIndex + 1,
                spaceId
            )
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
