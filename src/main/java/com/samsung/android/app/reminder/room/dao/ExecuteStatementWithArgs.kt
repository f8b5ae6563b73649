/*
 * Prepares caller-supplied SQL and binds each argument as text, or as NULL, to 1-based positions
 * in list order. It then steps the statement once and reads no results.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ExecuteStatementWithArgs(
    private val sql: String,
    private val args: List<String?>?,
) : (SQLiteConnection) -> Unit {

    override fun invoke(conn: SQLiteConnection) {
        conn.prepare(sql).use { stmt ->
            if (args == null) {
                stmt.bindNull(1)
            } else {
                var idx = 1
                for (value in args) {
                    if (value == null) {
                        stmt.bindNull(idx)
                    } else {
                        stmt.bindText(idx, value)
                    }
                    idx += 1
                }
            }
            // One step runs a write statement to completion; any result rows after the first are
            // never stepped.
            stmt.step()
        }
    }
}
