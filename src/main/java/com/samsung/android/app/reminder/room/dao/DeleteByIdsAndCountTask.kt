/*
 * Runs a caller-built statement whose first parameter is reminderId and whose remaining ones are
 * the uuids, then returns how many rows changed.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class DeleteByIdsAndCountTask(
    val sql: String,
    val reminderId: Long,
    val uuids: List<String>,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SQLiteConnection
        val statement = connection.prepare(sql)
        try {
            // Parameters are 1-based: with two uuids, reminderId binds to 1 and the uuids bind to
            // 2 and 3.
            var idx = 1
            statement.bindLong(idx++, reminderId)
            for (u in uuids) {
                statement.bindText(idx++, u)
            }
            statement.step()
            return getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
