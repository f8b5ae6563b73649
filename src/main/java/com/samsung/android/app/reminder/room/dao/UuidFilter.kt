/*
 * Tests whether a Reminder's uuid is a key of the given map, returning a Boolean.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder

class UuidFilter(val uuids: HashMap<String, Any?>) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val reminder = input as Reminder
        return uuids.keys.contains(reminder.uuid)
    }
}
