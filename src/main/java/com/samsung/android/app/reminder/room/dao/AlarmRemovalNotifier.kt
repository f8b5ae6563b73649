/*
 * Runs AlarmDeleteDispatch for the alarm as a blocking Room write in a transaction. It then stamps
 * the alarm's reminder uuid with the current wall-clock time in milliseconds as its last modified
 * time.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Alarm

class AlarmRemovalNotifier(val alarmDao: AlarmDao, val alarm: Alarm) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        val room = alarmDao.database
        performBlocking(room, false, true, AlarmDeleteDispatch(alarmDao, alarm))
        val alarmTimeAdapter = alarmDao.alarmTimeAdapter
        // With no alarmTimeAdapter, the timestamp step is skipped, but the dispatch has already
        // run.
        if (alarmTimeAdapter != null) {
            alarmTimeAdapter.updateLastModifiedTime(listOf(alarm.reminderUuid), System.currentTimeMillis())
        }
        return Unit
    }
}
