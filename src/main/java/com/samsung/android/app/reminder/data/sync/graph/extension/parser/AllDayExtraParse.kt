/*
 * Copies the reminder dates' preNotifyInfo into the second extension's allDayExtra, and back
 * again.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser

import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2
import com.samsung.android.app.reminder.model.type.Reminder

class AllDayExtraParse : SecondExtensionParser {
    override fun parseToExtension(extension: OutlookExtensionReminder2, reminder: Reminder) {
        // With no dates, the extension field is left as it was.
        reminder.dates?.apply {
            extension.allDayExtra = preNotifyInfo
        }
    }

    override fun parseToModel(extension: OutlookExtensionReminder2, reminder: Reminder) {
        // Nothing is written when the extra is null or the reminder has no dates.
        extension.allDayExtra?.let {
            reminder.dates?.preNotifyInfo = it
        }
    }
}
