/*
 * Runs a caller-built UPDATE whose placeholders must be, in order, one int, one long, one text and
 * then one per uuid. The statement is stepped once and closed in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UpdateEventsByUuids(
    private val sql: String,
    private val intValue: Int,
    private val longValue: Long,
    private val text: String,
    private val uuids: List<String>,
) : (Any) -> Unit {
    override fun invoke(connection: Any) {
        val _stmt = (connection as SQLiteConnection).prepare(sql)
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, intValue.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, longValue)
            _argIndex = 3
            _stmt.bindText(_argIndex, text)
            // Uuids bind from ?4 onward, so three uuids fill ?4, ?5 and ?6.
            _argIndex = 4
            uuids.forEach { _item ->
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
