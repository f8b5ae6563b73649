/*
 * Runs caller-supplied SQL with each Int in args bound from index 1, and returns column 0 of the
 * first row as an Int. It returns 0 when the query yields no row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class IntArgsScalarQuery(
    private val sql: String,
    private val args: List<Int>
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val conn = connection as SQLiteConnection
        val statement = conn.prepare(sql)
        var result = 0
        try {
            var index = 1
            for (arg in args) {
                statement.bindLong(index++, arg.toLong())
            }
            if (statement.step()) {
                // Only the first row is read, and the Long is narrowed to Int.
                result = statement.getLong(0).toInt()
            }
        } finally {
            statement.close()
        }
        return result
    }
}
