/*
 * Copies the alarm time's preNotifyInfo into the second extension's alarmTimeExtra, and back
 * again.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser

import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2
import com.samsung.android.app.reminder.model.type.Reminder

class AlarmTimeExtraParser : SecondExtensionParser {
    override fun parseToExtension(extension: OutlookExtensionReminder2, reminder: Reminder) {
        // Without an alarm time, the extension field keeps whatever value it already had.
        reminder.alarmTime?.apply {
            extension.alarmTimeExtra = preNotifyInfo
        }
    }

    override fun parseToModel(extension: OutlookExtensionReminder2, reminder: Reminder) {
        // Nothing is written when the extra is null or the reminder has no alarm time.
        extension.alarmTimeExtra?.let {
            reminder.alarmTime?.preNotifyInfo = it
        }
    }
}
