/*
 * Runs a caller-supplied update once. Each id is bound as text in list order from parameter 1,
 * then one more integer value is bound. The statement is stepped, closed in finally, and Unit is
 * returned. An empty ids list binds no text.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class UpdateWithArgsAndIntParams(
    val sql: String,
    val firstValue: Int,
    val secondValue: Int,
    val ids: List<String>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val _conn = p1 as SQLiteConnection
        val _stmt: SQLiteStatement = _conn.prepare(sql)
        try {
            var _argIndex: Int = 1
            for (item in ids) {
                _stmt.bindText(_argIndex, item)
                _argIndex++
            }
            _stmt.bindLong(firstValue + 1, secondValue.toLong())
            _stmt.step()
            return Unit
        } finally {
            _stmt.close()
        }
    }
}
