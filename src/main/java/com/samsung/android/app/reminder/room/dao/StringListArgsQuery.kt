/*
 * Runs arbitrary SQL with string arguments bound at positions 1 to n and collects the first column
 * of every result row as text. The list keeps row order, is empty when no row matches, and the
 * statement is closed even on error.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StringListArgsQuery(val sql: String, val args: List<String>) :
    (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val stmt = connection.prepare(sql)
        return try {
            var index = 1
            args.forEach { stmt.bindText(index++, it) }
            val result = ArrayList<String>()
            while (stmt.step()) {
                result.add(stmt.getText(0))
            }
            result
        } finally {
            stmt.close()
        }
    }
}
