/*
 * Predicate that returns true for a Reminder whose uuid is absent from oldList, using a linear
 * contains.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder

class ReminderNotInUuidsFilter(val oldList: ArrayList<String>) :
    (Any) -> Any {
    override fun invoke(item: Any): Any {
        val oldReminder = item as Reminder

        return !oldList.contains(oldReminder.uuid)
    }
}
