/*
 * Runs a caller-supplied statement with time bound first and the ids after it, returning the
 * changed-row count that getTotalChangedRows reads back.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class UpdateWithIdListChangeCount(
    val time: Long,
    val sql: String,
    val ids: ArrayList<String>
) : (Any) -> Any {
    override fun invoke(connection: Any): Any {
        val _connection = connection as SQLiteConnection
        val _stmt = _connection.prepare(sql)
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, time)
            // Ids start at index 2, so for ids [a, b] the sql needs three placeholders: one for
            // time, then one each for a and b.
            _argIndex = 2
            for (i in this.ids) {
                _stmt.bindText(_argIndex, i)
                _argIndex++
            }
            _stmt.step()
            return getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }
}
