/*
 * Broadcasts, restricted to this app's own package, that a reminder was saved from cover quick
 * add, carrying its uuid as new_reminder_id.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.content.Intent
import com.samsung.android.app.reminder.model.type.Reminder

class ReminderSaveBroadcaster(val holder: QuickAddPresenter2) {
    fun sendSavedBroadcast(reminder: Reminder) {
        val context = holder.activity
        val intent = Intent("com.samsung.android.app.reminder.widget.ACTION_SAVED_REMINDER_BY_COVER_QUICK_ADD").apply {
            `package` = context.packageName
            putExtra("new_reminder_id", reminder.uuid)
        }
        context.sendBroadcast(intent)
    }
}
