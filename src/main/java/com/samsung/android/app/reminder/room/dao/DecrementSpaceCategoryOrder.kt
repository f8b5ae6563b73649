/*
 * Shifts every space category whose order_index lies in the inclusive range fromIndex..toIndex
 * down by one.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class DecrementSpaceCategoryOrder(
    private val fromIndex: Long,
    private val toIndex: Long
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        // For example, 2..4 turns indexes 2, 3 and 4 into 1, 2 and 3; if fromIndex exceeds
        // toIndex, no row changes.
        val statement = connection.prepare("UPDATE space_category SET order_index = order_index - 1 WHERE order_index >= ? AND order_index <= ?")

        try {
            statement.bindLong(1, fromIndex)
            statement.bindLong(2, toIndex)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
