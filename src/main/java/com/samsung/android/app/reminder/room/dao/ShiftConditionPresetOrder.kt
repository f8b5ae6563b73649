/*
 * Moves every condition_preset row whose order_index lies in [fromIndex, toIndex], ends included,
 * down by one; for example, indexes 3 to 5 become 2 to 4. The statement runs once and is always
 * closed.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ShiftConditionPresetOrder(val fromIndex: Long, val toIndex: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare("UPDATE condition_preset SET order_index = order_index - 1 WHERE order_index >= ? AND order_index <= ?")
        try {
            stmt.bindLong(1, fromIndex)
            stmt.bindLong(2, toIndex)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
