/*
 * Executes one write statement supplied by the caller, binding every argument as text in order
 * from placeholder 1, and discards any result.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StringArgsUpdate(
    @JvmField val sql: String,
    @JvmField val args: List<String>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare(sql)
        try {
            args.forEachIndexed { i, v -> stmt.bindText(i + 1, v) }
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
