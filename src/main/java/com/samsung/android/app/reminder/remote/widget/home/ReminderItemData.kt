package com.samsung.android.app.reminder.remote.widget.home

/**
 * One row of the home widget's Glance content: the row's text (the reminder's title, also the row's
 * accessibility description) and a flag string read by position: [0] badge shown, [1] large circle, [2] checked.
 */
data class ReminderItemData(
    val id: String = "",
    val flags: String = "000"
)
