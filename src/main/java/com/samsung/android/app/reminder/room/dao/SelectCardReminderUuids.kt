package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/** Selects the distinct reminder uuids that have a card of app card type 7. */
class SelectCardReminderUuids : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val stmt = connection.prepare(
            "SELECT DISTINCT reminder_uuid FROM card_data WHERE app_card_type IS 7"
        )
        try {
            // DISTINCT returns each uuid only once, even when a reminder has several matching
            // cards.
            val result = kotlin.collections.ArrayList<String>()
            while (stmt.step()) {
                result.add(stmt.getText(0))
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
