package com.samsung.android.app.reminder.ui.detail.add.viewholders

import app.reminder.attachment.TrashItem
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * The "add_view_type" extra of an add/detail intent: the view mode the screen opens in (0 add or
 * copy, 1 open, 2 completed, 4 deleted; the modes AddUtils tests).
 */
object AddViewTypeResolver {
    const val TYPE_ADD = 0
    const val TYPE_OPEN = 1
    const val TYPE_COMPLETED = 2
    const val TYPE_DELETED = 4

    /**
     * requested is TYPE_ADD for a new reminder (or a copy of reminder) and TYPE_OPEN to show
     * reminder; an opened reminder from the trash or a completed one gets its own mode.
     */
    @JvmStatic
    fun resolve(reminder: Reminder?, requested: Int): Int = when {
        requested == TYPE_ADD || reminder == null -> requested
        reminder is TrashItem -> TYPE_DELETED
        reminder.isCompleted -> TYPE_COMPLETED
        else -> requested
    }
}
