/*
 * Collects the reminder_uuid of every alarm_event row whose alert_time lies between fromTime and
 * toTime, inclusive at both ends, so 100..200 matches alert times 100 and 200.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class AlarmEventRangeQuery(val fromTime: Long, val toTime: Long) :
    (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement =
            connection.prepare("SELECT reminder_uuid FROM alarm_event WHERE alert_time >= ? AND alert_time <= ?")
        val result = ArrayList<String>()
        try {
            statement.bindLong(index = 1, value = fromTime)
            statement.bindLong(index = 2, value = toTime)
            // Each matching row adds one entry, so duplicates are kept; when fromTime exceeds
            // toTime nothing matches and the list is empty.
            while (statement.step()) {
                result.add(statement.getText(index = 0))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
