package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Tells whether the reminder's uuid is a key of the provided uuid map.
 */
class ReminderUuidFilter(
    val uuidMap: HashMap<String, Long>,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        // Checks only the map's keys. The Long values are not used.
        return (p1 as Reminder).uuid in uuidMap.keys
    }
}
