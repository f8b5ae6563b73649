/*
 * Runs a caller-built statement with the ids bound in order from parameter 1, then returns the
 * count of changed rows.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class IntArrayDeleteTask(
    val sql: String,
    val ids: IntArray?,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SQLiteConnection
        val statement = connection.prepare(sql)
        try {
            // When ids is null, only parameter 1 is bound, to NULL.
            if (ids == null) {
                statement.bindNull(1)
            } else {
                var idx = 1
                // For ids [4, 9], parameters 1 and 2 receive 4 and 9.
                for (id in ids) {
                    statement.bindLong(idx++, id.toLong())
                }
            }
            statement.step()
            return getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
