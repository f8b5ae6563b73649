/*
 * Runs the SQL in id once with every arg bound as text from parameter 1, then returns Room's count
 * of rows changed on that connection.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class StringArgsUpdateCount(id: String, args: List<String>) : (Any?) -> Any? {
    val id = id

    val args = args

    @Override
    override fun invoke(param0: Any?): Any? {
        val args = args
        val _connection = param0 as SQLiteConnection
        val statement = _connection.prepare(id)
        try {
            var index = 1
            for (arg in args) {
                statement.bindText(index++, arg)
            }
            statement.step()
            // The count is read right after the step and before close, so it reflects this
            // statement.
            return getTotalChangedRows(_connection)
        } finally {
            statement.close()
        }
    }
}
