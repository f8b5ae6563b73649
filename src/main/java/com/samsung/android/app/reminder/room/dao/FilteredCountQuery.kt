/*
 * Binds a time range at parameters 1 to 4 and a status list from parameter 5 onward, then returns
 * the single count read from the first row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Runs a count query that takes a time range twice, followed by a list of integer arguments.
 */
class FilteredCountQuery(
    val sql: String,
    val fromTime: Long,
    val toTime: Long,
    val statuses: List<Int?>?
) : (SQLiteConnection) -> Long {
    override fun invoke(receiver: SQLiteConnection): Long {
        var _argIndex: Int
        val statement = receiver.prepare(sql)
        try {
            _argIndex = 1
            statement.bindLong(_argIndex, fromTime)

            _argIndex = 2
            statement.bindLong(_argIndex, toTime)

            // The same range is bound a second time, so sql must reference the range twice in this
            // order: from, to, from, to.
            _argIndex = 3
            statement.bindLong(_argIndex, fromTime)

            _argIndex = 4
            statement.bindLong(_argIndex, toTime)

            _argIndex = 5
            // A null list binds one NULL at parameter 5.
            if (statuses == null) {
                statement.bindNull(_argIndex)
            } else {
                // Each status takes the next index starting at 5; for example, [1, 3] binds 5 and
                // 6, so sql needs one placeholder per element.
                statuses.forEach { item ->
                    if (item == null) {
                        statement.bindNull(_argIndex)
                    } else {
                        statement.bindLong(_argIndex, item.toLong())
                    }
                    _argIndex++
                }
            }

            val _result: Long
            if (statement.step()) {
                _result = statement.getLong(0)
            } else {
                // If no row comes back, the count is 0.
                _result = 0
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
