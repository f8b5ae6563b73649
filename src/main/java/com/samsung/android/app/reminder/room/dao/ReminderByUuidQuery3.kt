/*
 * Looks up a reminder by uuid through the repository. If one is found, it calls
 * saveRelatedDataWithFlags with withDetails and returns that reminder; otherwise it returns null.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ReminderByUuidQuery3(@JvmField val repository: ReminderDaoImpl, @JvmField val uuid: String, @JvmField val withDetails: Boolean) : (SQLiteConnection) -> Any? {

    override fun invoke(conn: SQLiteConnection): Any? {
        val reminder = repository.getReminderByUuid(uuid)
        if (reminder != null) {
            // This runs only for a reminder that was found, so saveRelatedDataWithFlags never
            // receives null from here.
            repository.saveRelatedDataWithFlags(reminder, withDetails)
            return reminder
        }
        return null
    }
}
