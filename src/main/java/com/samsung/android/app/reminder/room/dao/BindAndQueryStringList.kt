/*
 * Runs a caller-supplied query, binds each string argument in order, and collects the first column
 * of every result row as text.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class BindAndQueryStringList(
    private val sql: String,
    private val args: List<String>
) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare(sql)
        val results = mutableListOf<String>()
        try {
            // SQLite parameters are 1-based, so args[0] fills the first "?".
            var index = 1
            args.forEach {
                statement.bindText(index, it)
                index += 1
            }
            while (statement.step()) {
                results.add(statement.getText(0))
            }
        } finally {
            statement.close()
        }
        return results
    }
}
