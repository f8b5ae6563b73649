/*
 * Returns the reminder uuids of location events with event_status 1 whose snooze_time is set
 * (above 0) and earlier than time. The list is empty when nothing matches.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ExpiredSnoozeUuidsQuery(
    val time: Long
) : (Any?) -> List<String>? {

    override fun invoke(p1: Any?): List<String>? {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare("SELECT reminder_uuid FROM location_event WHERE event_status = 1 AND snooze_time > 0 AND snooze_time < ?")
        try {
            statement.bindLong(1, time)
            val arrayList = ArrayList<String>()
            while (statement.step()) {
                // Column 0 is reminder_uuid, the only column selected.
                arrayList.add(statement.getText(0))
            }
            return arrayList
        } finally {
            statement.close()
        }
    }
}
