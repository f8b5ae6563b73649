/*
 * Lists the reminder uuids of alarm_pre_notify rows with status 1 whose alert_time is strictly
 * before the given time.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class PreNotifyUuidQuery(
    private val alertTime: Long
) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        // The comparison is strict, so with alertTime 1000 a row at 1000 is left out; there is no
        // DISTINCT, so a uuid appears once per matching row.
        val statement = connection.prepare(
            "SELECT reminder_uuid FROM alarm_pre_notify WHERE status = 1 AND alert_time < ?"
        )
        val results = mutableListOf<String>()
        try {
            statement.bindLong(1, alertTime)
            while (statement.step()) {
                results.add(statement.getText(0))
            }
        } finally {
            statement.close()
        }
        return results
    }
}
