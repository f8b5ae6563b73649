package com.samsung.android.app.reminder.room.dao

import androidx.room.util.b_2
import com.samsung.android.app.reminder.model.type.Alarm
import db.SqlConnection
import functions.ConnectionFunction

/**
 * Deletes the alarm in a write transaction, then stamps its reminder with the current time as last
 * modified.
 */
class AlarmRemovalNotifier(val alarmDao: AlarmDao, val alarm: Alarm) : ConnectionFunction {
    override fun invoke(db: SqlConnection): Any {
        val room = alarmDao.database
        b_2.c(room, false, true, AlarmDeleteDispatch(alarmDao, alarm))
        val alarmTimeAdapter = alarmDao.alarmTimeAdapter
        // When alarmTimeAdapter is null the deletion still happens but no time is stamped.
        if (alarmTimeAdapter != null) {
            alarmTimeAdapter.updateLastModifiedTime(listOf(alarm.reminderUuid), System.currentTimeMillis())
        }
        return Unit
    }
}
