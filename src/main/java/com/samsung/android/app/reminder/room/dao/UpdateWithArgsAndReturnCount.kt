/*
 * Runs a caller-supplied write statement with its args bound as text in order, starting at
 * parameter 1, and steps it once. It then returns, as an Int, the changed-row count the connection
 * reports through getTotalChangedRows. The statement is closed in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class UpdateWithArgsAndReturnCount(
    val sql: String,
    val args: List<String>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val _conn = p1 as SQLiteConnection
        val _stmt: SQLiteStatement = _conn.prepare(sql)
        try {
            var _argIndex: Int = 1
            for (item in args) {
                _stmt.bindText(_argIndex, item)
                _argIndex++
            }
            _stmt.step()
            val _tmp: Int = getTotalChangedRows(_conn)
            return _tmp
        } finally {
            _stmt.close()
        }
    }
}
