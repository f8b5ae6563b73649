/*
 * Runs a caller-supplied update with updatedTime at placeholder 1 and the uuids from placeholder 2
 * on, so [x, y] bind to 2 and 3. It returns the changed-row count.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class ReminderUpdateByUuids(
    private val sql: String,
    private val updatedTime: Long,
    private val uuids: List<String>
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare(sql)
        return try {
            statement.bindLong(1, updatedTime)
            // The uuids fill the placeholders after the first one.
            uuids.forEachIndexed { index, uuid ->
                statement.bindText(index + 2, uuid)
            }
            statement.step()
            // This is read after step, so the count reflects this update and not an earlier
            // statement.
            getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
