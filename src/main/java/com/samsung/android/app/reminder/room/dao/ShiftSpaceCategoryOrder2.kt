/*
 * Adds one to order_index for every space_category row whose index lies in fromIndex..toIndex
 * inclusive. With 2 and 4, indexes 2, 3, 4 become 3, 4, 5, and a fromIndex above toIndex changes
 * nothing.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class ShiftSpaceCategoryOrder2(private val fromIndex: Long, private val toIndex: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(db: SQLiteConnection) {
        val _sql: String = "UPDATE space_category SET order_index = order_index + 1 WHERE order_index >= ? AND order_index <= ?"
        val _stmt = db.prepare(_sql)
        try {
            _stmt.bindLong(1, fromIndex)
            _stmt.bindLong(2, toIndex)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
