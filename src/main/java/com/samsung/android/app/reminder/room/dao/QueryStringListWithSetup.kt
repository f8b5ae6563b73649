package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import binding.StatementBinder

/**
 * The binder fills the statement parameters first; then the first column of each row is collected
 * as text.
 */
class QueryStringListWithSetup(
    private val sql: String,
    private val statementBinder: androidx.core.view.w
) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare(sql)
        val results = mutableListOf<String>()
        try {
            (statementBinder.a as StatementBinder).invoke(statement)
            while (statement.step()) {
                results.add(statement.getText(0))
            }
        } finally {
            statement.close()
        }
        return results
    }
}
