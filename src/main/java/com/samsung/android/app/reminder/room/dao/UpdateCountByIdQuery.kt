/*
 * Runs write SQL supplied by the caller, with $id bound to placeholder 1 and each uuid bound to
 * the placeholders after it. It returns how many rows that statement changed.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class UpdateCountByIdQuery(
    val `$sql`: String,
    val `$id`: Long,
    val `$uuidList`: List<String>,
) : (Any?) -> Int {
    override fun invoke(_connection: Any?): Int {
        val _connection_1 = _connection as SQLiteConnection
        val __sql: String = `$sql`
        val _stmt: SQLiteStatement = _connection_1.prepare(__sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, `$id`)
            _argIndex = 2
            // Uuids fill placeholders from 2 onward, so two uuids fill placeholders 2 and 3.
            for (_item: String in `$uuidList`) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            val _result: Int
            _stmt.step()
            // getTotalChangedRows asks the same connection for its change count, so it must follow
            // step() with no other write in between.
            _result = getTotalChangedRows(_connection_1)
            return _result
        } finally {
            _stmt.close()
        }
    }
}
