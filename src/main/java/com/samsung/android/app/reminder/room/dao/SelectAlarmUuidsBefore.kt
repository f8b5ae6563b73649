/*
 * Returns the reminder uuids of alarm events with event_status 1 whose alert_time is strictly
 * earlier than the given time. It adds one entry per matching row, so a uuid with several such
 * events repeats.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class SelectAlarmUuidsBefore(
    private val alertTime: Long
) : (SQLiteConnection) -> ArrayList<String> {

    override fun invoke(connection: SQLiteConnection): ArrayList<String> {
        val statement = connection.prepare("SELECT reminder_uuid FROM alarm_event WHERE event_status = 1 AND alert_time < ?")

        try {
            statement.bindLong(1, alertTime)
            val list = ArrayList<String>()
            while (statement.step()) {
                list.add(statement.getText(0))
            }

            return list
        } finally {
            statement.close()
        }
    }
}
