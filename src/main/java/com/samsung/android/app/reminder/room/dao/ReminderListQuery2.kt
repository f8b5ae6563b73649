/*
 * Loads reminders for a uuid list through reminderDao.getRemindersByUuids, 999 uuids at a time,
 * and returns them converted to Reminder in chunk order. The given connection is not used.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.ReminderForList

class ReminderListQuery2(
    private val reminderDao: ReminderDaoImpl,
    private val uuidList: List<String>
) : (SQLiteConnection) -> List<Reminder> {
    override fun invoke(connection: SQLiteConnection): List<Reminder> {
        // the uuids are loaded chunk by chunk
        return (uuidList.chunked(999) as List<List<String>>).flatMap {
            ReminderForList.toReminder(
                reminderDao.getRemindersByUuids(it)
            )
        }
    }
}
