/*
 * Prepares sql, binds each argument to its 1-based position, and steps once. The statement is
 * closed in finally, even when binding or stepping throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/** Executes [sql] with the given string arguments bound in order. */
class ExecuteWithStringArgs(
    val sql: String,
    val args: List<String?>?,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare(sql)
        try {
            // A null list binds NULL to parameter 1 only.
            if (args == null) {
                stmt.bindNull(1)
            } else {
                args.forEachIndexed { idx, v ->
                    if (v == null) stmt.bindNull(idx + 1) else stmt.bindText(idx + 1, v)
                }
            }
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
