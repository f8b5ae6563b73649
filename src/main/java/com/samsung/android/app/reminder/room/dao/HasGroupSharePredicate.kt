/*
 * Tests a Reminder, true exactly when its groupShare is not null.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder

class HasGroupSharePredicate : (Reminder) -> Boolean {
    override fun invoke(reminder: Reminder): Boolean {
        return reminder.groupShare != null
    }
}
