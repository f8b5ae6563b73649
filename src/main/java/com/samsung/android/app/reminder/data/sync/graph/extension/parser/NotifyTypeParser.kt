/*
 * Moves the alarm time's notifyType into the second extension's timeNotifyType, and back again.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser

import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2
import com.samsung.android.app.reminder.model.type.Reminder

class NotifyTypeParser : SecondExtensionParser {
    override fun parseToExtension(extension: OutlookExtensionReminder2, reminder: Reminder) {
        reminder.alarmTime?.apply {
            // With no alarm time, the extension keeps its previous value.
            extension.timeNotifyType = notifyType
        }
    }

    override fun parseToModel(extension: OutlookExtensionReminder2, reminder: Reminder) {
        // The stored value is converted with toInt(). If it is null, or the reminder has no alarm
        // time, notifyType is unchanged.
        extension.timeNotifyType?.toInt()?.let {
            reminder.alarmTime?.notifyType = it
        }
    }
}
