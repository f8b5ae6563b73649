/*
 * Runs a caller-supplied query on the SQLiteConnection passed in and returns the first column of
 * every result row as text, in row order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class QueryStringsByIdList(private val sql: String, private val args: List<String>?) :
    (Any) -> List<String?> {
    override fun invoke(p1: Any): List<String?> {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare(sql)
        // Arguments are bound as text from index 1 in list order, so ["a", "b"] fills ?1 and ?2. A
        // null list binds NULL to index 1 only.
        var bindIndex = 1
        val result = ArrayList<String?>()
        try {
            if (args == null) {
                statement.bindNull(1)
            } else {
                args.forEach {
                    statement.bindText(bindIndex, it)
                    bindIndex++
                }
            }
            while (statement.step()) {
                result.add(statement.getText(0))
            }
        } finally {
            statement.close()
        }
        return result
    }
}
