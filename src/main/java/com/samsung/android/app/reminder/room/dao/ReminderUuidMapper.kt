package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder
import function.ConnectionFunction

/**
 * Extracts the uuid from a Reminder passed as the argument; the value can be null.
 */
class ReminderUuidMapper : ConnectionFunction {
    override fun invoke(connection: Any): String? = (connection as Reminder).uuid
}
