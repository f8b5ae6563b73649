package com.samsung.android.app.reminder.room.dao

import androidx.room.RoomDatabase
import re.ConnectionFunction

class UpdateNotificationTimes(
    alarmDao: AlarmDao,
    val database: CardDataDao,
    val alarmTime: Long,
    val notificationTime: Long
) : ConnectionFunction {

    /**
     * Due uuids are read in one read transaction, then written in chunks.
     */
    override fun invoke(connection: Any?): Any? {
        val roomDatabase: RoomDatabase = database.database;
        val lists = kotlin.collections.w.v(androidx.room.util.b_2.c(
            roomDatabase,
            true,
            false,
            SelectDueReminderUuids(alarmTime, notificationTime)
        ) as List<*>);
        // Each chunk gets its own IN clause and its own write transaction, so a failure part way
        // leaves earlier chunks updated.
        for (list in lists) {
            val buildInClause = SqlInClauseBuilder.buildInClause(list, androidx.compose.material3.u_2.b("reminderUuids", "UPDATE dates SET notification_time = ? WHERE reminder_uuid IN (", list), ")", "toString(...)");
            androidx.room.util.b_2.c(
                roomDatabase,
                false,
                true,
                ExecuteStatementWithTimeAndUuids(buildInClause, notificationTime, list)
            );
        }
        return Unit;
    }
}
