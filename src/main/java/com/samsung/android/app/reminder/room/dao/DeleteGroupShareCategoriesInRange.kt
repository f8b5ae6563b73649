package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Deletes the group-share categories (type 1) whose order_index lies in the inclusive range
 * fromIndex..toIndex: the old categories left in that range once a group's space is created.
 */
class DeleteGroupShareCategoriesInRange(
    private val fromIndex: Long,
    private val toIndex: Long
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM space_category WHERE type = 1 AND order_index >= ? AND order_index <= ?")
        try {
            statement.bindLong(1, fromIndex)
            statement.bindLong(2, toIndex)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
