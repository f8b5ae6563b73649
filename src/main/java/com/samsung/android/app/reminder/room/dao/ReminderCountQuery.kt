/*
 * Runs a count statement. It binds each int as a long at ?1 to ?n and binds spaceId (or NULL)
 * right after them. It returns column 0 of the first row, or 0 when the statement yields no row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ReminderCountQuery(
    private val argCount: Int,
    private val sql: String,
    private val spaceId: String?,
    private val args: List<Int>,
) : (Any) -> Long {
    override fun invoke(connection: Any): Long {
        val statement = (connection as SQLiteConnection).prepare(sql)
        try {
            var _argIndex = 1
            args.forEach { _item ->
                statement.bindLong(_argIndex, _item.toLong())
                _argIndex++
            }
            // argCount must equal args.size for the indexes to line up; with args [0, 1] and
            // argCount 2, the space id lands on ?3.
            val _bindIndex = argCount + 1
            val _item_1: String? = spaceId
            if (_item_1 == null) {
                statement.bindNull(_bindIndex)
            } else {
                statement.bindText(_bindIndex, _item_1)
            }
            val totalCount: Long
            if (statement.step()) {
                totalCount = statement.getLong(0)
            } else {
                totalCount = 0
            }
            return totalCount
        } finally {
            statement.close()
        }
    }
}
