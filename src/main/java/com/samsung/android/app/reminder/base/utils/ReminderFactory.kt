package com.samsung.android.app.reminder.base.utils

import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Builds a new, unsaved reminder for the create flow.
 */
object ReminderFactory {
    /**
     * A reminder with [title]; [isGraph] makes it a to-do of the graph account (group type 2),
     * otherwise it is a local reminder (group type 0). The caller sets the uuid and contents.
     */
    @JvmStatic
    fun create(title: String?, isGraph: Boolean): Reminder {
        val reminder = Reminder()
        reminder.title = title ?: ""
        reminder.groupType = if (isGraph) Reminder.GROUP_TYPE_GRAPH else Reminder.GROUP_TYPE_LOCAL
        return reminder
    }
}
