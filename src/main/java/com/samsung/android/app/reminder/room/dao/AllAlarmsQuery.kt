package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AllAlarm

/**
 * Every alarm_event row as an AllAlarm (reminder uuid, remind time as text, repeat type) for
 * SearchDao.getLocalSearchedUuidList, which drops the repeating ones.
 */
class AllAlarmsQuery : (SQLiteConnection) -> List<AllAlarm> {
    override fun invoke(connection: SQLiteConnection): List<AllAlarm> {
        val statement = connection.prepare(
            "SELECT reminder_uuid, remind_time, repeat_type FROM alarm_event WHERE reminder_uuid IS NOT NULL"
        )
        val result = ArrayList<AllAlarm>()
        try {
            while (statement.step()) {
                result.add(AllAlarm(statement.getText(0), " " + statement.getLong(1), statement.getLong(2).toInt()))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
