/*
 * Adds one to the order_index of every condition_preset row whose order_index lies between
 * startOrder and endOrder, bounds included, and returns Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ConditionPresetShiftQuery(@JvmField val startOrder: Long, @JvmField val endOrder: Long) : (SQLiteConnection) -> Any {

    override fun invoke(conn: SQLiteConnection): Any {
        // With startOrder 2 and endOrder 4, rows at 2, 3 and 4 move to 3, 4 and 5; if startOrder
        // is above endOrder, no row matches.
        val stmt = conn.prepare("UPDATE condition_preset SET order_index = order_index + 1 WHERE order_index >= ? AND order_index <= ?")

        try {
            stmt.bindLong(1, startOrder)
            stmt.bindLong(2, endOrder)
            stmt.step()
        } finally {
            stmt.close()
        }
        return kotlin.Unit
    }
}
