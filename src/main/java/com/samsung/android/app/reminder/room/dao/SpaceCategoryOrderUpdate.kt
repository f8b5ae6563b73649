/*
 * Sets order_index on the space_category rows whose space_id matches one bound value.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Updates order index for a given space id
 */
class SpaceCategoryOrderUpdate(
    val orderIndex: Long,
    val spaceId: String?
) : (SQLiteConnection) -> Unit {
    override fun invoke(receiver: SQLiteConnection) {
        val statement = receiver.prepare(
            "UPDATE space_category" +
                    " SET order_index = ?" +
                    " WHERE space_id IN (?)"
        )
        try {
            var _argIndex = 1
            statement.bindLong(_argIndex, orderIndex)

            _argIndex = 2
            // A null spaceId binds NULL, and `IN (NULL)` matches no row, so nothing is updated.
            if (spaceId == null) {
                statement.bindNull(_argIndex)
            } else {
                statement.bindText(_argIndex, spaceId)
            }

            // A single step executes the update; no result is read.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
