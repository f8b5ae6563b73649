/*
 * Runs a caller-built statement with the strings bound to parameters 1 onward, steps it once and
 * returns Unit, not a row count.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StringListExecuteTask(val sql: String, val args: List<String>) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SQLiteConnection
        val statement = connection.prepare(sql)
        try {
            for ((i, arg) in args.withIndex()) {
                statement.bindText(i + 1, arg)
            }
            statement.step()
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            statement.close()
        }
        return Unit
    }
}
