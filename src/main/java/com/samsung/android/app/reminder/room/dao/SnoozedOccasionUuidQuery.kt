/*
 * Lists reminder_uuid of occasion_event rows with event_status 1 whose snooze_time is set and
 * earlier than cutoffTime.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class SnoozedOccasionUuidQuery(private val cutoffTime: Long) :
    (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        // With a cutoffTime of 5000, a snooze_time of 4999 qualifies and 5000 does not; 0 counts
        // as unset and is skipped.
        val sql = "SELECT reminder_uuid FROM occasion_event WHERE event_status = 1 AND snooze_time > 0 AND snooze_time < ?"
        return connection.prepare(sql).use { stmt ->
            var _argIndex = 1
            stmt.bindLong(_argIndex,cutoffTime)
            buildList {
                while (stmt.step()) {
                    add(stmt.getText(0))
                }
            }
        }
    }
}
