/*
 * Executes caller-supplied SQL with args bound as text from index 1. It returns
 * getTotalChangedRows for the connection, read after step and before finally closes the statement.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class UpdateWithStringArgs(
    private val sql: String,
    private val args: List<String>
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val conn = connection as SQLiteConnection
        val statement = conn.prepare(sql)
        try {
            var index = 1
            for (arg in args) {
                statement.bindText(index++, arg)
            }
            statement.step()
            return getTotalChangedRows(conn)
        } finally {
            statement.close()
        }
    }
}
