/*
 * Runs a single-value query supplied by the caller, with each id bound in order from index 1. It
 * returns the first column of the first row as an Int, or 0 when no row comes back.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class IdListCountQuery(private val sql: String, private val ids: List<Int>) :
    (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val _sql: String = this.sql
        return connection.prepare(_sql).use { _stmt ->
            var _argIndex = 1
            val _tmp: List<Int> = ids
            for (_item: Int in _tmp) {
                _stmt.bindLong(_argIndex,_item.toLong())
                _argIndex++
            }
            if (_stmt.step()) {
                _stmt.getLong(0).toInt()
            } else {
                0
            }
        }
    }
}
