/*
 * Collects reminder_uuid values from alarm_event in alert_time order for two windows that meet at
 * middleTime: status 2 rows whose time_dismissed is not 0 up to and including middleTime, and
 * status 1 rows after it.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class AlarmUuidsInRangeQuery(private val fromTime: Long, private val middleTime: Long, private val toTime: Long) : (SQLiteConnection) -> List<String?> {
    override fun invoke(db: SQLiteConnection): List<String?> {
        val stmt = db.prepare("SELECT reminder_uuid FROM alarm_event WHERE (alert_time > ? AND alert_time <= ? AND time_dismissed IS NOT 0  AND event_status IS 2) OR (alert_time > ? AND alert_time < ? AND event_status IS 1) ORDER BY alert_time")
        try {
            var itemIdx: Int = 1
            stmt.bindLong(itemIdx, fromTime)
            itemIdx = 2
            stmt.bindLong(itemIdx, middleTime)
            itemIdx = 3
            // middleTime fills placeholders 2 and 3. With 100, 200, 300, a status 2 row at 200
            // matches, while a status 1 row needs 200 < alert_time < 300.
            stmt.bindLong(itemIdx, middleTime)
            itemIdx = 4
            stmt.bindLong(itemIdx, toTime)
            val result = mutableListOf<String>()
            while (stmt.step()) {
                val item: String
                item = stmt.getText(0)
                result.add(item)
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
