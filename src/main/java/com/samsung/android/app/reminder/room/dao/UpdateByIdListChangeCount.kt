/*
 * Runs a caller-supplied write statement with the ids bound in order and returns the changed-row
 * count, which getTotalChangedRows reads back after the single step.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class UpdateByIdListChangeCount(
    val sql: String,
    val ids: List<String?>?
) : (Any) -> Any {
    override fun invoke(connection: Any): Any {
        val _connection = connection as SQLiteConnection
        val _stmt = _connection.prepare(sql)
        try {
            var _argIndex = 1
            // A null list binds one NULL at index 1; a list of [a, null, b] binds a, NULL and b at
            // indexes 1 to 3.
            if (ids == null) {
                _stmt.bindNull(_argIndex)
            } else {
                var _argIndex_1: Int = _argIndex
                for (i in ids) {
                    if (i == null) {
                        _stmt.bindNull(_argIndex_1)
                    } else {
                        _stmt.bindText(_argIndex_1, i)
                    }
                    _argIndex_1++
                }
            }
            _stmt.step()
            return getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }
}
