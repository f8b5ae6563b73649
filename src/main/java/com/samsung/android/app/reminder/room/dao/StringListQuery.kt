/*
 * Runs SQL supplied by the caller with optional string arguments and collects the first column of
 * every row as text.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StringListQuery(
    @JvmField val sql: String,
    @JvmField val args: List<String?>,
) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val stmt = connection.prepare(sql)
        try {
            // Null arguments bind SQL NULL, and the others bind as text at their 1-based position.
            args.forEachIndexed { i, value ->
                if (value == null) {
                    stmt.bindNull(i + 1)
                } else {
                    stmt.bindText(i + 1, value)
                }
            }
            val result = mutableListOf<String>()
            // A query with no rows gives an empty list.
            while (stmt.step()) {
                result.add(stmt.getText(0))
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
