/*
 * Decrements order_index for every space_category row at or above orderIndex in one UPDATE. With
 * orderIndex 3, indexes 3, 4 and 5 become 2, 3 and 4, and lower ones stay unchanged.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class ShiftSpaceCategoryOrder3(
    private val orderIndex: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE space_category SET order_index = order_index - 1 WHERE order_index >= ?")
        try {
            statement.bindLong(1, orderIndex)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
