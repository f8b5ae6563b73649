/*
 * Prepares the given SQL, binds each string to parameter index+1, steps it a single time and
 * closes the statement in all cases, returning Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ExecuteSqlWithStringListBatch(
    val sql: String,
    val values: List<String>,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare(sql)
        try {
            values.forEachIndexed { index, value ->
                statement.bindText(index + 1, value)
            }
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
