/*
 * Prepares the given SQL, binds each string as text to placeholders 1, 2, 3 in list order, and
 * runs a single step, so it suits statements whose rows are not read. The statement is closed in
 * finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StringListStatement(
        private val sql: String,
        private val values: List<String>
) : (Any?) -> Unit {
    override fun invoke(connection: Any?) {
        val statement = (connection as SQLiteConnection).prepare(sql)
        try {
            var argIndex = 1
            for (_item in values) {
                statement.bindText(argIndex, _item)
                argIndex++
            }
            statement.step()
        } finally {
            statement.close()
        }
    }
}
