/*
 * Runs caller-supplied SQL once on a SQLite connection, binding a list of nullable strings to its
 * parameters in order, and returns Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class BindStringListExecute(
    val sql: String,
    val values: List<String?>?,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare(sql)

        var columnIndex: Int = 1

        try {
            // A null list binds NULL to parameter 1 only.
            if (values == null) {
                statement.bindNull(1)
            } else {
                // Values bind from parameter 1 upward, so list index i goes to parameter i+1, and
                // a null element binds NULL at its slot.
                for (value in values) {
                    if (value == null) {
                        statement.bindNull(columnIndex)
                    } else {
                        statement.bindText(columnIndex, value)
                    }

                    columnIndex++
                }
            }

            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
