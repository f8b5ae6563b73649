/*
 * Runs one SQL statement on the given connection, binding each argument as text at placeholders 1,
 * 2, 3 in order, with null entries bound as SQL NULL. The statement is closed in every case.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ExecuteUpdateWithArgs(
    val sql: String,
    val args: List<String?>?
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare(sql)
        try {
            var i: Int
            // With a null list, placeholder 1 is bound to NULL, so the statement runs with one
            // NULL argument.
            if (args == null) {
                statement.bindNull(1)
                i = 1
            } else {
                i = 1
                for (str in args) {
                    if (str == null) {
                        statement.bindNull(i)
                    } else {
                        statement.bindText(i, str)
                    }
                    i++
                }
            }
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
