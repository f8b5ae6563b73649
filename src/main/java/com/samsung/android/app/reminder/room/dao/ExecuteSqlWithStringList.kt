/*
 * Runs caller-supplied SQL once with every string bound in list order, the first value to
 * parameter 1, and returns Unit; no result rows are read.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ExecuteSqlWithStringList(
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
