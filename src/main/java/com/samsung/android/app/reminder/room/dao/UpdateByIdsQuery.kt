/*
 * Runs a caller-supplied statement with the int ids bound in order to placeholders 1 to n, widened
 * to Long. It returns the number of changed rows reported by the connection. A null array binds
 * one NULL at index 1.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class UpdateByIdsQuery(
    val query: String,
    val ids: IntArray?,
) : (SQLiteConnection) -> Any? {
    override fun invoke(_connection: SQLiteConnection): Any? {
        val _stmt: SQLiteStatement = _connection.prepare(query)
        try {
            var _argIndex = 1
            if (ids == null) {
                _stmt.bindNull(1)
            } else {
                for (_item in ids) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
            }
            _stmt.step()
            return getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }
}
