/*
 * Lists the reminder uuids of dates rows whose start_time equals the given time and whose
 * reminder's item_status is not 2.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StartTimeUuidQuery(
    private val startTime: Long
) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        // With the LEFT JOIN, a dates row with no matching reminder gets a NULL item_status, and
        // NULL != 2 is not true, so such rows are dropped too.
        val statement = connection.prepare(
            "SELECT reminder_uuid FROM dates LEFT JOIN reminder ON dates.reminder_uuid = reminder.uuid WHERE start_time = ? AND item_status != 2"
        )
        val results = mutableListOf<String>()
        try {
            statement.bindLong(1, startTime)
            while (statement.step()) {
                results.add(statement.getText(0))
            }
        } finally {
            statement.close()
        }
        return results
    }
}
