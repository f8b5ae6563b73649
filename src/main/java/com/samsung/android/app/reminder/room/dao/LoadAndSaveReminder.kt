package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder
import callback.ConnectionFunction
import db.SqlConnection

class LoadAndSaveReminder(
    private val store: SpaceCategoryStore,
    private val uuid: String,
) : ConnectionFunction<SqlConnection, Reminder?> {
    /**
     * Reads the reminder and writes it back through reminderDataWriter. A null result is passed on
     * as-is.
     */
    override fun invoke(connection: SqlConnection): Reminder? {
        val result: Reminder? = androidx.room.util.b_2.c(store.database, true, false,
                GetReminderData(uuid)) as Reminder?
        store.reminderDataWriter().saveReminderData(result)
        
        return result
    }
}
