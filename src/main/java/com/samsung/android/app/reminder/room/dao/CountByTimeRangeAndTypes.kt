/*
 * Runs count SQL supplied by the caller, with the time range and a type list bound as parameters.
 * It returns the first column of the first row, or 0 when the statement yields no row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class CountByTimeRangeAndTypes(
    val `$sql`: String,
    val `$startTime`: Long,
    val `$endTime`: Long,
    val `$typeList`: List<Int?>?,
) : (Any?) -> Long {
    override fun invoke(_connection: Any?): Long {
        val _connection_1 = _connection as SQLiteConnection
        val __sql: String = `$sql`
        val _stmt: SQLiteStatement = _connection_1.prepare(__sql)
        try {
            var _argIndex: Int = 1
            // Placeholders 1 to 4 take start, end, start and end in that order, so the SQL must
            // use the time pair twice before the type placeholders.
            _stmt.bindLong(_argIndex, `$startTime`)
            _argIndex = 2
            _stmt.bindLong(_argIndex, `$endTime`)
            _argIndex = 3
            _stmt.bindLong(_argIndex, `$startTime`)
            _argIndex = 4
            _stmt.bindLong(_argIndex, `$endTime`)
            _argIndex = 5
            // A null list binds NULL to placeholder 5 and an empty list binds nothing. The list
            // [1, null, 3] fills placeholders 5, 6 and 7 with 1, NULL and 3.
            if (`$typeList` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                for (_item: Int? in `$typeList`) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _item.toLong())
                    }
                    _argIndex++
                }
            }
            val _result: Long
            if (_stmt.step()) {
                val _tmp: Long
                _tmp = _stmt.getLong(0)
                _result = _tmp
            } else {
                _result = 0
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
