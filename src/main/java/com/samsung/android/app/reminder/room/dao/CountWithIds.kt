/*
 * Runs a caller-supplied SQL write statement on a SQLite connection, with a timestamp and a list
 * of uuids bound to it, and returns how many rows it changed.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class CountWithIds(
    val sql: String,
    val timestamp: Long,
    val uuids: List<String>
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val sqlConnection = connection as SQLiteConnection
        val statement = sqlConnection.prepare(sql)
        try {
            statement.bindLong(1, timestamp)
            // Uuids fill placeholders 2 onward, so the SQL needs uuids.size + 1 placeholders in
            // all; three uuids bind to 2, 3 and 4.
            var index = 2
            for (uuid in uuids) {
                statement.bindText(index, uuid)
                index++
            }
            statement.step()
            // number of rows changed by the statement
            return getTotalChangedRows(sqlConnection)
        } finally {
            statement.close()
        }
    }
}
