/*
 * Runs DirtyGroupRemindersQuery with the given string read-only, then saves related data for every
 * reminder it returns. It keeps only those that pass both GroupShareFilter and HasNoSharedItemId.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.stream.Collectors

class ReminderFilterQuery2(
    val repository: SpaceCategoryStore,
    val query: String
) : (SQLiteConnection) -> List<Reminder> {

    override fun invoke(connection: SQLiteConnection): List<Reminder> {
        val list = performBlocking(repository.database, true, false, DirtyGroupRemindersQuery(query)) as List<Reminder>
        // Related data is saved for all loaded reminders, including those the filters drop
        // afterwards.
        for (reminder in list) {
            repository.reminderDao.saveRelatedData(reminder)
        }
        // The filters are applied in sequence, so a reminder must pass both to appear in the
        // result.
        return list.stream()
            .filter(GroupShareFilter()::invoke)
            .filter(HasNoSharedItemId()::invoke)
            .collect(Collectors.toList())
    }
}
