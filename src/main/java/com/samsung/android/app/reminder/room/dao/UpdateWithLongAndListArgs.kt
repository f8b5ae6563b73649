package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Runs one write statement, binding the Long at position 1 and the strings from position 2 on. No
 * result is returned.
 */
class UpdateWithLongAndListArgs(val sql: String, val longArg: Long, val args: List<String>) :
    (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare(sql)
        try {
            stmt.bindLong(1, longArg)
            var index = 2
            args.forEach { stmt.bindText(index++, it) }
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
