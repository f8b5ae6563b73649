/*
 * Sets notification_time on the dates rows of the reminders returned by SelectDueReminderUuids. It
 * first reads those uuids in a read-only call, then updates them chunk by chunk.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.room.RoomDatabase

class UpdateNotificationTimes(
    alarmDao: AlarmDao,
    val database: CardDataDao,
    val alarmTime: Long,
    val notificationTime: Long
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val roomDatabase: RoomDatabase = database.database;
        // Chunks of 998 cap the number of uuids per UPDATE; for example, 2000 uuids give chunks of
        // 998, 998 and 4.
        val lists = (performBlocking(
            roomDatabase,
            true,
            false,
            SelectDueReminderUuids(alarmTime, notificationTime)
        ) as List<String>).chunked(998);
        for (list in lists) {
            val buildInClause = SqlInClauseBuilder.buildInClause(list, StringBuilder("UPDATE dates SET notification_time = ? WHERE reminder_uuid IN ("), ")", "toString(...)");
            // Each chunk runs as its own write transaction, so earlier chunks stay committed if a
            // later one fails.
            performBlocking(
                roomDatabase,
                false,
                true,
                ExecuteStatementWithTimeAndUuids(buildInClause, notificationTime, list)
            );
        }
        return Unit;
    }
}
