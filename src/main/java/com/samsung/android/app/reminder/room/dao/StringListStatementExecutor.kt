/*
 * Binds each string to its 1-based parameter in a caller-built statement, steps it a single time
 * and returns Unit; no rows are read.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StringListStatementExecutor(
    val sql: String,
    val args: List<String>,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SQLiteConnection
        val statement = connection.prepare(sql)
        try {
            for ((i, arg) in args.withIndex()) {
                statement.bindText(i + 1, arg)
            }
            // An empty args list binds nothing and still runs the statement once.
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
