/*
 * Predicate that keeps only reminders whose groupShare is not null.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder

class GroupShareFilter : (Reminder) -> Boolean {
    override fun invoke(p: Reminder): Boolean {
        return p.groupShare != null
    }
}
