/*
 * Runs caller-supplied SQL with args bound as text from placeholder 1 and gathers column 0 of
 * every result row into a string list. The list is empty when nothing matches.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StringArgsIdListQuery(
    private val sql: String,
    private val args: List<String>
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val conn = connection as SQLiteConnection
        val statement = conn.prepare(sql)
        val list = mutableListOf<String>()
        try {
            var index = 1
            for (arg in args) {
                statement.bindText(index++, arg)
            }
            while (statement.step()) {
                // Column 0 is read with getText, so the SQL must select the wanted value as its
                // first column.
                list.add(statement.getText(0))
            }
        } finally {
            statement.close()
        }
        return list
    }
}
