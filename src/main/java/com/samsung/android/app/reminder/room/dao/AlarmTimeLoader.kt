/*
 * Looks up the next alarm event and, when there is one, the uuids of the reminders that share its
 * alert time. Both lookups go through performBlocking on the dao's database as read-only work
 * outside a transaction, so the connection passed to invoke is not used.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmTime

class AlarmTimeLoader(
    val dao: AlarmDao
) : (SQLiteConnection) -> Pair<AlarmTime?, List<*>?> {

    override fun invoke(connection: SQLiteConnection): Pair<AlarmTime?, List<*>?> {
        // The 1500 ms offset moves the query bound just past now; for example, now = 10000 gives a
        // limit of 11500.
        val alertLimit = System.currentTimeMillis() + 1500L
        val roomDatabase = dao.database
        val alarmTime = performBlocking(roomDatabase, true, false, NextAlarmEventQuery(alertLimit)) as AlarmTime?
        val list = if (alarmTime != null) {
            performBlocking(roomDatabase, true, false, ReminderUuidsByAlertTimeQuery(alarmTime.alertTime)) as List<*>?
        } else {
            null
        }
        return Pair(alarmTime, list)
    }
}
