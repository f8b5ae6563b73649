/*
 * Returns the reminder_uuid of all-day dates rows whose current or next span strictly encloses
 * startTime..endTime. For 100..200, a row spanning 50..250 matches, but rows spanning 100..250 or
 * 150..180 do not.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class OverlappingAllDayQuery(val startTime: Long, val endTime: Long) :
    (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare("SELECT reminder_uuid FROM dates WHERE ((start_time < ? AND end_time > ?) OR (next_start_time < ? AND next_end_time > ?)) AND all_day = 1")
        val result = ArrayList<String>()
        try {
            statement.bindLong(index = 1, value = startTime)
            statement.bindLong(index = 2, value = endTime)
            // Placeholders 3 and 4 repeat the same bounds for the next_start_time and
            // next_end_time test.
            statement.bindLong(index = 3, value = startTime)
            statement.bindLong(index = 4, value = endTime)
            while (statement.step()) {
                result.add(statement.getText(index = 0))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
