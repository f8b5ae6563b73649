/*
 * Runs an update whose first parameter is a long followed by string parameters, and returns the
 * changed-row count that getTotalChangedRows reports for the connection.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class SqlLongListUpdateCount(
    val sql: String,
    val longValue: Long,
    val values: List<String>,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val conn = connection as SQLiteConnection
        val statement = conn.prepare(sql)
        return try {
            statement.bindLong(1, longValue)
            values.forEachIndexed { index, value ->
                statement.bindText(index + 2, value)
            }
            statement.step()
            getTotalChangedRows(conn)
        } finally {
            statement.close()
        }
    }
}
