/*
 * Returns the uuid of the Reminder it is given.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder

class ReminderUuidMapper2 : (Reminder) -> Any? {
    override fun invoke(obj: Reminder): Any? {
        return obj.uuid
    }
}
