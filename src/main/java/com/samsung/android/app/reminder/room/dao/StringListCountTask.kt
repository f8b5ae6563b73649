/*
 * Runs a caller-built statement with each string bound in order, then returns the number of rows
 * it changed.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class StringListCountTask(val sql: String, val args: List<String>) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SQLiteConnection
        val statement = connection.prepare(sql)
        try {
            for ((i, arg) in args.withIndex()) {
                // SQLite numbers parameters from 1, so args [a, b] bind to parameters 1 and 2.
                statement.bindText(i + 1, arg)
            }
            statement.step()
            return getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
