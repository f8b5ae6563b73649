/*
 * Runs any SQL whose first result column is a count, binding each argument in order from
 * placeholder 1 and returning that count as an Int.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CountByStringArgs(
    @JvmField val sql: String,
    @JvmField val args: List<String?>,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val stmt = connection.prepare(sql)
        try {
            args.forEachIndexed { i, value ->
                if (value == null) {
                    stmt.bindNull(i + 1)
                } else {
                    stmt.bindText(i + 1, value)
                }
            }
            // No row yields 0, and a count beyond Int range is truncated by toInt.
            return if (stmt.step()) stmt.getLong(0).toInt() else 0
        } finally {
            stmt.close()
        }
    }
}
