/*
 * Returns the reminder uuid of every alarm event whose remind_time lies in the inclusive range
 * startTime..endTime, with one entry per matching event.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class SelectAlarmUuidsInRange(
    private val startTime: Long,
    private val endTime: Long
) : (SQLiteConnection) -> List<String> {

    override fun invoke(connection: SQLiteConnection): List<String> {
        // If startTime is greater than endTime, no row matches and the returned list is empty.
        val statement = connection.prepare("SELECT reminder_uuid FROM alarm_event WHERE remind_time >= ? AND remind_time <= ?")

        try {
            statement.bindLong(1, startTime)
            statement.bindLong(2, endTime)

            val list = mutableListOf<String>()
            while (statement.step()) {
                list.add(statement.getText(0))
            }

            return list
        } finally {
            statement.close()
        }
    }
}
