/*
 * Runs SQL supplied by the caller, with optional text arguments, and returns the text of column 0
 * for each row in the order SQLite yields them.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class UuidListQuery(
    val `$sql`: String,
    val `$args`: List<String?>?,
) : (Any?) -> List<String> {
    override fun invoke(_connection: Any?): List<String> {
        val connection = _connection as SQLiteConnection
        val _sql: String = `$sql`
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // A null list binds one NULL to placeholder 1, and an empty list binds nothing. In
            // SQLite an unbound placeholder is also NULL, so SQL with one placeholder sees NULL in
            // both cases.
            if (`$args` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                for (_item: String? in `$args`) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _item)
                    }
                    _argIndex++
                }
            }
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item_1: String
                // Only column 0 is read, so the SQL must select the wanted text first, and any
                // extra columns are ignored.
                _item_1 = _stmt.getText(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
