package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * Runs a batch of prepared update queries (SQL text with its bind arguments) on one connection and
 * returns how many were run.
 */
class UpdateReminderOrderStatement(
    private val store: SpaceCategoryStore,
    private val queries: List<SimpleSQLiteQuery>
) : (SQLiteConnection) -> Int {

    override fun invoke(connection: SQLiteConnection): Int {
        for (query in queries) {
            val statement = connection.prepare(query.sql)
            try {
                query.bindTo(SQLiteStatementProgram(statement))
                statement.step()
            } finally {
                statement.close()
            }
        }
        return queries.size
    }

}
