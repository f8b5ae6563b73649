/*
 * Collects the uuid of every reminder with item_status 0 and favorite set to 1, in query order;
 * when nothing matches, the list is empty.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class FavoriteReminderUuids : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare("SELECT uuid FROM reminder WHERE item_status == 0 AND favorite = 1")
        val items = ArrayList<String>()
        try {
            while (statement.step()) {
                items += statement.getText(0)
            }
            return items
        } finally {
            statement.close()
        }
    }
}
