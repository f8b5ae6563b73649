/*
 * Returns the reminder_uuid of every joined dates row whose next_start_time equals the given value
 * and whose item_status is not 2. The query runs on the SQLiteConnection passed in.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class GetReminderUuidsByNextStartTime(private val nextStartTime: Long) : (Any) -> List<String> {
    override fun invoke(p1: Any): List<String> {
        val connection = p1 as SQLiteConnection
        val statement =
            connection.prepare("SELECT reminder_uuid FROM dates LEFT JOIN reminder ON dates.reminder_uuid = reminder.uuid WHERE next_start_time = ? AND item_status != 2")
        val result = ArrayList<String>()
        try {
            statement.bindLong(1, nextStartTime)
            // Each step yields one row, and no match returns an empty list rather than null.
            while (statement.step()) {
                val reminderUuid = statement.getText(0)
                result.add(reminderUuid)
            }
        } finally {
            statement.close()
        }
        return result
    }
}
