package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Loads the reminders for the given id and hands each of them to the dao.
 */
class ReminderGroupLoader(
    val dao: SpaceCategoryStore,
    val rowId: Long
) :
    (SQLiteConnection) -> List<Reminder> {
    /**
     * The query runs read-only outside a transaction on the dao's database, not on the connection
     * passed in.
     */
    override fun invoke(p: SQLiteConnection): List<Reminder> {
        val _rawLoaded =
            performBlocking(
                dao.database,
                true,
                false,
                GearSyncedRemindersQuery(rowId)
            )

        // Each reminder is handed to the dao before the same list is returned, so callers get the
        // reminders already processed.
        (_rawLoaded as List<Reminder>).forEach(ReminderSaveAltConsumer(dao))
        return _rawLoaded
    }
}
