/*
 * Binds each id as text to the caller's SQL and steps once to run it. It then returns the
 * changed-row count Room reports for this connection.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class DeleteByIdsCountQuery(
    private val sql: String,
    private val ids: List<String>
) : (Any) -> Any {

    override fun invoke(connection: Any): Any {
        val stmt = (connection as SQLiteConnection).prepare(sql)
        try {
            var _argIndex = 1
            for (id in ids) {
                stmt.bindText(_argIndex, id)
                _argIndex++
            }

            stmt.step()
            return getTotalChangedRows(connection)
        } finally {
            stmt.close()
        }
    }
}
