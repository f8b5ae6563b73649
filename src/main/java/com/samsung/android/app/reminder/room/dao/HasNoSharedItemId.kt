/*
 * Returns true when a reminder has no groupShare, or when its sharedItemId is null or empty.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder

internal class HasNoSharedItemId : (Reminder) -> Boolean {
    override fun invoke(reminder: Reminder): Boolean {
        return reminder.groupShare?.sharedItemId.isNullOrEmpty()
    }
}
