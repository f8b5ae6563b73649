/*
 * Binds a long to parameter 1 and a list of strings after it, executes the caller's SQL once, and
 * returns the changed-row count from getTotalChangedRows for the connection.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class SqlLongListUpdateCountAlt(
    val sourceSql: String,
    val longValue: Long,
    val values: List<String>,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val conn = connection as SQLiteConnection
        val statement = conn.prepare(sourceSql)
        return try {
            var columnIndex: Int = 1

            columnIndex.also {
                statement.bindLong(it, longValue)
            }

            values.forEachIndexed { index, value ->
                statement.bindText(columnIndex + 1 + index, value)
            }
            statement.step()
            getTotalChangedRows(conn)
        } finally {
            statement.close()
        }
    }
}
