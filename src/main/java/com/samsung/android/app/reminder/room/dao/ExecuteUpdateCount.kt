/*
 * Prepares the given SQL on the connection argument, binds every string in order, runs one step
 * and returns getTotalChangedRows for that connection, closing the statement in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

/**
 * Executes a raw SQL update with String bind args and returns changed row count.
 */
class ExecuteUpdateCount(
    val sql: String,
    val bindArgs: List<String>,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val list = bindArgs
        val sqlConnection = p1 as SQLiteConnection
        val sqliteStatement = sqlConnection.prepare(sql)

        try {
            for ((index, argument) in list.withIndex()) {
                // SQLite parameters are 1-based, so the argument at index 0 goes to placeholder 1.
                sqliteStatement.bindText(index + 1, argument)
            }
            sqliteStatement.step()
            return getTotalChangedRows(sqlConnection)
        } finally {
            sqliteStatement.close()
        }
    }
}
