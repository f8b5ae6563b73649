/*
 * Runs one SQL statement on the SQLiteConnection passed in, binding each string in values as text
 * to placeholders 1, 2, 3 in list order, then steps once and closes it.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class BindStringListUpdate(
    val sql: String,
    val values: List<String>
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare(sql)
        try {
            var i = 1
            for (str in values) {
                statement.bindText(i, str)
                i++
            }
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
