package app.reminder.dispatch2

import android.content.Context
import app.log2.Logger2
import com.samsung.android.app.reminder.base.utils.NotificationUtils

/**
 * Runs one background job chosen by mode on a [Context]: 0 creates the notification channels again
 * after the language changed, so their names follow the new language. Creating a channel whose id
 * already exists keeps the user's settings and only updates its name and description.
 */
class TaskRunnable(val target: Any, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val context = target as Context
                Logger2.logDebug("ReminderApp", "updateNotificationChannels")
                NotificationUtils.createNotificationChannels(context)
            }
            else -> throw IllegalArgumentException("Unknown mode: $mode")
        }
    }
}
