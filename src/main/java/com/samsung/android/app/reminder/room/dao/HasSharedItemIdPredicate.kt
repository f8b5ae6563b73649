package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder

// Tells whether a reminder has a non-empty shared item id.
class HasSharedItemIdPredicate : (Any?) -> Any? {
    override fun invoke(reminder: Any?): Any? {
        val sharedItemId = (reminder as Reminder).groupShare?.sharedItemId
        // Both a null and an empty shared item id count as absent.
        return !(sharedItemId == null || sharedItemId.isEmpty())
    }
}
