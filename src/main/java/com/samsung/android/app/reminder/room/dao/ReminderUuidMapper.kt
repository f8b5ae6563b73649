/*
 * Maps a Reminder argument to its uuid; any other argument type throws ClassCastException.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder

class ReminderUuidMapper : (Any) -> String? {
    override fun invoke(connection: Any): String? = (connection as Reminder).uuid
}
