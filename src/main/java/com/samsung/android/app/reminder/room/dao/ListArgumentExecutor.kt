/*
 * Prepares arbitrary SQL, binds every list element as text, steps the statement once and closes
 * it. This suits statements that return no rows.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ListArgumentExecutor(
    val sql: String,
    val bindArgs: List<String>
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val prepare = connection.prepare(sql)
        try {
            // Bind positions are 1-based, so list element k fills placeholder k + 1; for example,
            // ["a","b"] binds a to 1 and b to 2.
            var i = 1
            for (str in bindArgs) {
                prepare.bindText(i, str)
                i++
            }
            prepare.step()
        } finally {
            prepare.close()
        }
    }
}
