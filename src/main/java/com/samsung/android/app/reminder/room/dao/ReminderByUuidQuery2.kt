/*
 * Ignores the connection it receives and runs ReminderByUuidQuery3 through performBlocking on the
 * dao's database, as a writable call inside a transaction, casting the result to Reminder?.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Reminder

internal class ReminderByUuidQuery2(private val dao: ReminderDaoImpl, private val reminderUuid: String) : (SQLiteConnection) -> Reminder? {
    override fun invoke(connection: SQLiteConnection): Reminder? {
        val dao = this.dao
        return performBlocking(dao.db, false, true, ReminderByUuidQuery3(dao, reminderUuid, false)) as Reminder?
    }
}
