package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmTime

/** Inserts the alarm time through the dao's insert adapter and returns its result. */
class InsertAlarmTime(
    val alarmTimeDao: AlarmDao,
    val alarmTime: AlarmTime,
) : (SQLiteConnection) -> Any? {
    /**
     * Nothing is done with the connection here; the row is written by the dao's adapter.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return alarmTimeDao.alarmOccasionAdapter.insertAndReturnId(connection, alarmTime)
    }
}
