/*
 * Sets order_index to the given value on every space_category row whose order_index is exactly
 * 2147483647, the largest Int; rows with any other order_index are untouched.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class OrderIndexResetUpdate(val orderIndex: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection): Unit {
        val statement = connection.prepare("UPDATE space_category SET order_index = ? WHERE order_index = 2147483647")
        try {
            statement.bindLong(index = 1, value = orderIndex)
            statement.step()
            return Unit
        } finally {
            statement.close()
        }
    }
}
