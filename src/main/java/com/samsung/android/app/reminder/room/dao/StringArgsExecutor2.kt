/*
 * Prepares sql, binds the string arguments in order and executes it with a single step, closing
 * the statement in every case.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Generic executor for write DAO methods with optional string args.
 */
class StringArgsExecutor2(
    val sql: String,
    val args: List<String?>?
) : (SQLiteConnection) -> Unit {
    override fun invoke(receiver: SQLiteConnection) {
        val statement = receiver.prepare(sql)
        try {
            // A null list binds one NULL at parameter 1.
            if (args == null) {
                statement.bindNull(1)
            } else {
                var _argIndex = 1

                // Each element takes the next 1-based index, and a null element binds NULL, so sql
                // needs one placeholder per element.
                args.forEach { item ->
                    if (item == null) {
                        statement.bindNull(_argIndex)
                    } else {
                        statement.bindText(_argIndex, item)
                    }
                    _argIndex++
                }
            }

            // One step runs the write; no rows are read.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
