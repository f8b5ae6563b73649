/*
 * Runs a read-only search for word, using SearchRemindersByTitleQuery when exactMatch is set and
 * ReminderSearchQuery otherwise. It then fills in each found reminder's related data before
 * returning the list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Reminder

class ReminderSearchQuery2(
    val dao: ReminderDaoImpl,
    val word: String,
    val exactMatch: Boolean,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val reminders = if (exactMatch) {
            performBlocking(
                dao.db,
                true,
                false,
                SearchRemindersByTitleQuery(word),
            ) as List<Reminder>
        } else {
            performBlocking(
                dao.db,
                true,
                false,
                ReminderSearchQuery(word),
            ) as List<Reminder>
        }
        // Related data is loaded one reminder at a time, after the query finishes, with both flags
        // false.
        for (reminder in reminders) {
            dao.relatedDataManager.loadRelatedData(reminder, false, false)
        }
        return reminders
    }
}
