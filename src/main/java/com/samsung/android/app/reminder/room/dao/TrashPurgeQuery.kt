/*
 * Deletes every reminder_trash row inserted before cutoffTime and returns the changed-row count,
 * read from the connection after the single step.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class TrashPurgeQuery(private val cutoffTime: Long) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val conn = connection as SQLiteConnection
        // The comparison is strictly less-than, so with cutoff 500 a row inserted at exactly 500
        // is kept.
        val statement = conn.prepare("DELETE FROM reminder_trash WHERE inserted_time < ?")
        try {
            statement.bindLong(1, cutoffTime)
            statement.step()
            return getTotalChangedRows(conn)
        } finally {
            statement.close()
        }
    }
}
