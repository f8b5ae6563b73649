/*
 * Lists the reminder_uuid of each alarm_event row whose notification_time is after time_dismissed
 * and whose alert_time is under the limit or whose repeat_type is positive. There is one entry per
 * row, so a uuid can repeat.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class SelectDueReminderUuids2(
    private val alertTimeLimit: Long
) : (SQLiteConnection) -> List<String?> {
    override fun invoke(connection: SQLiteConnection): List<String?> {
        val statement = connection.prepare(
            "SELECT reminder_uuid FROM alarm_event WHERE notification_time > time_dismissed AND (alert_time < ? OR repeat_type > 0)"
        )
        val result = ArrayList<String?>()
        try {
            // With a limit of 1000, alert_time 999 qualifies but 1000 does not, unless repeat_type
            // is above 0.
            statement.bindLong(1, alertTimeLimit)
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
