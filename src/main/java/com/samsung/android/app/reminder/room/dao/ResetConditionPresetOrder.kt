/*
 * Moves every condition preset whose order_index equals the given value to order_index 2147483647,
 * which is Int.MAX_VALUE, so it sorts after any smaller index.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class ResetConditionPresetOrder(
    private val orderIndex: Long
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE condition_preset SET order_index = 2147483647 WHERE order_index = ?")

        try {
            statement.bindLong(1, orderIndex)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
