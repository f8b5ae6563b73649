/*
 * Reads trashed reminders in two steps: TrashUuidsQuery(reminderId) runs read-only without a
 * transaction, and its string list is passed to dao.findTrashedReminders, whose result is
 * returned.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

internal class AlarmsByReminderQuery(
    val dao: TrashReader,
    val reminderId: Long,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        dao.findTrashedReminders(
            performBlocking(
                dao.database, true, false,
                TrashUuidsQuery(reminderId),
            ) as MutableList<String>
        )
}
