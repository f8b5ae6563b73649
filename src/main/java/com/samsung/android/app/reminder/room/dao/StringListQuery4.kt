/*
 * Runs caller-supplied SQL with text arguments bound to placeholders 1 to args.size, and returns
 * the first column of every row as strings. The list is empty when no row matches.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StringListQuery4(
    val sql: String,
    val args: List<String>
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare(sql)
        try {
            var index = 1
            for (arg in args) {
                statement.bindText(index, arg)
                index++
            }
            val result = ArrayList<String>()
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
