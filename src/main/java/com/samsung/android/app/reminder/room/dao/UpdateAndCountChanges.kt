/*
 * Runs one write statement and returns how many rows it changed, as reported by
 * getTotalChangedRows on the same connection. The SQL must place the Long placeholder first: with
 * longArg and two uuids, positions 1, 2 and 3 receive the Long, the first uuid and the second
 * uuid.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class UpdateAndCountChanges(val sql: String, val longArg: Long, val args: List<String>) :
    (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare(sql)
        return try {
            statement.bindLong(1, longArg)
            var index = 2
            args.forEach { statement.bindText(index++, it) }
            statement.step()
            getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
