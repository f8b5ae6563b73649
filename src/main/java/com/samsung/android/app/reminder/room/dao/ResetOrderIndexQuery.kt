/*
 * Binds orderIndex and runs one UPDATE that sets every space_category row with that order_index to
 * 2147483647 (Int.MAX_VALUE), returns Unit, and closes the statement in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ResetOrderIndexQuery(
    val orderIndex: Long
) : (Any?) -> Any? {

    override fun invoke(db: Any?): Any? {
        val connection = (db as SQLiteConnection)
        val statement = connection.prepare("UPDATE space_category SET order_index = 2147483647 WHERE order_index = ?")
        try {
            var argIndex = 1
            statement.bindLong(argIndex, orderIndex)
            statement.step()
            return Unit
        } finally {
            statement.close()
        }
    }
}
