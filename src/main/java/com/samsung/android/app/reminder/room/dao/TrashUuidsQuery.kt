/*
 * Collects the uuid of every reminder_trash row whose inserted_time is strictly before the cutoff,
 * so a row inserted exactly at the cutoff is left out. Returns an empty list when nothing matches,
 * and the finally block closes the statement.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

// Lists the uuids of trashed reminders inserted before the cutoff time.
class TrashUuidsQuery(private val cutoffTime: Long) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val db = connection as SQLiteConnection
        val statement = db.prepare("SELECT uuid FROM reminder_trash WHERE inserted_time < ?")
        return try {
            statement.bindLong(1, cutoffTime)
            val result = ArrayList<String>()
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            result
        } finally {
            statement.close()
        }
    }
}
