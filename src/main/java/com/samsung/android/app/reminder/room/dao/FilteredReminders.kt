package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder
import db.SqlConnection
import functions.ConnectionFunction

/**
 * Loads group-share reminders for uuid, fills in their related data, then keeps only those passing
 * both filters.
 */
class FilteredReminders(
    private val repository: SpaceCategoryStore,
    private val filters: HashMap<String, Long>,
    private val uuid: String
) : ConnectionFunction {
    override fun invoke(connection: SqlConnection): List<Reminder> {
        val sharedReminders = androidx.room.util.b_2.c(
            repository.database,
            true,
            false,
            GroupShareReminderQuery(uuid, 0)
        ) as List<Reminder>
        // Population must come before filtering, because the predicates may read the filled-in
        // fields.
        for (sharedReminder in sharedReminders) {
            repository.getReminderDao().populateReminder(sharedReminder)
        }
        return sharedReminders
            .filter(UuidFilter(filters)::invoke)
            .filter(GroupShareNewerPredicate(filters)::invoke)
    }
}
