/*
 * Loads one reminder by uuid in a read-only block, outside a transaction, on store.database. Only
 * if the reminder exists is it passed to store.reminderDao.saveRelatedData; the result is that
 * reminder or null.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Reminder

class LoadAndSaveReminder(
    private val store: SpaceCategoryStore,
    private val uuid: String,
) : (SQLiteConnection) -> Reminder? {
    override fun invoke(connection: SQLiteConnection): Reminder? {
        val result: Reminder? = performBlocking(store.database, true, false,
                ReminderByUuid(uuid)) as Reminder?
        if (result != null) store.reminderDao.saveRelatedData(result)

        
        return result
    }
}
