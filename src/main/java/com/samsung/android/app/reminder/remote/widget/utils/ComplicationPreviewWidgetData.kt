/*
 * Immutable snapshot of what a complication preview shows: reminder items, whether and which
 * no-reminder text appears, and a remaining-selection count.
 */
package com.samsung.android.app.reminder.remote.widget.utils

data class ComplicationPreviewWidgetData(
    val reminders: List<com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem> = emptyList(),
    val isShowNoReminderText: Boolean = false,
    val noReminderText: String = "",
    @JvmField
    val remainSelectReminder: Int = 0
)
