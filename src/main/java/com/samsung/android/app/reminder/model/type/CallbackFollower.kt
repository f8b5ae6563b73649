/*
 * Wraps one later reminder of a callback group, linking back to the group.
 */
package com.samsung.android.app.reminder.model.type

class CallbackFollower(val firstReminder: CallbackReminder, reminder: Reminder) : Reminder(reminder) {
    override val listType: Int = 17
}
