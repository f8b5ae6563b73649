package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * Runs each prepared select (SQL text with its bind arguments) on one connection and returns the
 * first column of every row, in query order (the sync migrations read cloud uuids this way).
 */
class DeleteRemindersStatement(
    private val store: SpaceCategoryStore,
    private val queries: List<SimpleSQLiteQuery>
) : (SQLiteConnection) -> List<String?> {

    override fun invoke(connection: SQLiteConnection): List<String?> {
        val result = ArrayList<String?>()
        for (query in queries) {
            val statement = connection.prepare(query.sql)
            try {
                query.bindTo(SQLiteStatementProgram(statement))
                while (statement.step()) {
                    result.add(if (statement.isNull(0)) null else statement.getText(0))
                }
            } finally {
                statement.close()
            }
        }
        return result
    }
}
