/*
 * Moves every space_category row at or above minOrderIndex down one place in a single UPDATE. With
 * minOrderIndex 3, order_index values 3, 4 and 5 become 2, 3 and 4, while rows below 3 stay put.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ShiftSpaceCategoryOrder(
    private val minOrderIndex: Long,
) : (Any) -> Unit {
    override fun invoke(connection: Any) {
        val _stmt = (connection as SQLiteConnection).prepare("UPDATE space_category SET order_index = order_index - 1 WHERE order_index >= ?")
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, minOrderIndex)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
