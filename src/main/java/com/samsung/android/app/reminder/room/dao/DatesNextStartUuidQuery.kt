/*
 * Lists reminder_uuid of every dates row with event_status 1 whose next_start_time equals
 * startTime, or returns an empty list when none match.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DatesNextStartUuidQuery(private val startTime: Long) :
    (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val sql = "SELECT reminder_uuid FROM dates WHERE event_status = 1 AND next_start_time = ?"
        return connection.prepare(sql).use { stmt ->
            var _argIndex = 1
            // The match is exact: a startTime of 1000 finds rows at 1000 but not at 999 or 1001.
            stmt.bindLong(_argIndex,startTime)
            buildList {
                while (stmt.step()) {
                    add(stmt.getText(0))
                }
            }
        }
    }
}
