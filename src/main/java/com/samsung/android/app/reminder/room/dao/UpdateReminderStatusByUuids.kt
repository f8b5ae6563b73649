/*
 * Runs a caller-supplied update, binding now to placeholder 1 and the uuids to 2 through n+1, and
 * returns the changed-row count. The query must therefore place its time parameter first.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class UpdateReminderStatusByUuids(
    val query: String,
    val now: Long,
    val uuids: List<String>,
) : (SQLiteConnection) -> Any? {
    override fun invoke(_connection: SQLiteConnection): Any? {
        val _stmt: SQLiteStatement = _connection.prepare(query)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, now)
            _argIndex++
            for (_item: String in uuids) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            _stmt.step()
            return getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }
}
