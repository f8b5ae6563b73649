/*
 * Runs a caller-supplied write statement with text arguments bound 1-based in order, and returns
 * how many rows it changed.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

class UpdateCountQuery(
    private val sql: String,
    private val args: ArrayList<String>
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare(sql)
        try {
            var index = 1
            args.forEach {
                statement.bindText(index, it)
                index += 1
            }
            statement.step()
            // The count is read from the connection right after step(), so it reflects this
            // statement; the finally block closes the statement only after the count is taken.
            return getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
