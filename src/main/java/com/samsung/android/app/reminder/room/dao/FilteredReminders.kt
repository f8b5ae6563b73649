/*
 * Loads the group-share reminders for uuid through a separate read-only, non-transactional
 * blocking call on the repository's database. It saves related data for each loaded reminder, then
 * returns only those that pass both UuidFilter and GroupShareNewerPredicate.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Reminder

class FilteredReminders(
    private val repository: SpaceCategoryStore,
    private val filters: HashMap<String, Long>,
    private val uuid: String
) : (SQLiteConnection) -> List<Reminder> {
    override fun invoke(connection: SQLiteConnection): List<Reminder> {
        val sharedReminders = performBlocking(
            repository.database,
            true,
            false,
            GroupShareReminderQuery(uuid, 0)
        ) as List<Reminder>
        // Saving happens before filtering, so reminders the filters later drop still have their
        // related data saved.
        for (sharedReminder in sharedReminders) {
            repository.reminderDao.saveRelatedData(sharedReminder)
        }
        return sharedReminders
            .filter { UuidFilter(filters as HashMap<String, Any?>).invoke(it) as Boolean }
            .filter { GroupShareNewerPredicate(filters).invoke(it) as Boolean }
    }
}
