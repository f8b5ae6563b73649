/*
 * Counts rows by binding each string in list order at positions 1 to n and stepping the statement
 * once.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CountByStringArgsQuery(val sql: String, val args: List<String>) :
    (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val stmt = connection.prepare(sql)
        return try {
            var index = 1
            args.forEach { stmt.bindText(index++, it) }
            // Reads the first column of the single result row, and falls back to 0 when no row
            // comes back.
            if (stmt.step()) stmt.getLong(0).toInt() else 0
        } finally {
            stmt.close()
        }
    }
}
