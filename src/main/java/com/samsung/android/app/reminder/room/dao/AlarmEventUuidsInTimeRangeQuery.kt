/*
 * Lists the reminder_uuid of alarm_event rows whose event_status is 1 or 2 and whose remind_time
 * lies between startTime and endTime, with both ends included.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class AlarmEventUuidsInTimeRangeQuery(val startTime: Long, val endTime: Long) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        val statement = db.prepare("SELECT reminder_uuid FROM alarm_event WHERE remind_time >= ? AND remind_time <= ?  AND (event_status == 1 OR event_status == 2)")
        try {
            // Placeholder 1 is the lower bound and placeholder 2 the upper. With startTime 1000
            // and endTime 2000, a row at 2000 is returned.
            statement.bindLong(1, startTime)
            statement.bindLong(2, endTime)
            val result = ArrayList<String>()
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
