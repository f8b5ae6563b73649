/*
 * Changes every reminder with item_status 0 to item_status 1 and returns how many rows the update
 * changed, 0 when none matched.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class ReminderMarkActiveUpdate : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare("UPDATE reminder SET item_status = 1 WHERE item_status = 0")
        try {
            statement.step()
            // The count is read from the same connection right after the step, before the
            // statement closes.
            return getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
