/*
 * Executes caller-supplied SQL, binding each string in args to placeholders 1, 2 and so on in
 * order. It returns Unit, with no changed-row count.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class NullableStringListUpdate(
    private val sql: String,
    private val args: List<String>?
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val conn = connection as SQLiteConnection
        val statement = conn.prepare(sql)
        try {
            var index = 1
            // A null list binds NULL to placeholder 1 only, which suits SQL with one parameter. An
            // empty list binds nothing.
            if (args == null) {
                statement.bindNull(index)
            } else {
                for (arg in args) {
                    statement.bindText(index++, arg)
                }
            }
            statement.step()
        } finally {
            statement.close()
        }
        return kotlin.Unit
    }
}
