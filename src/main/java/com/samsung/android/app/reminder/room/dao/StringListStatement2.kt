/*
 * Executes caller-supplied SQL once, with text arguments bound in order, and returns Unit. A
 * single step suits statements that produce no rows, and any rows produced are discarded.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StringListStatement2(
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
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
