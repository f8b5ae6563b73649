/*
 * Pairs the widget display settings with its reminder rows; by default the row list is empty.
 */
package com.samsung.android.app.reminder.remote.widget.home

import java.util.ArrayList

data class ReminderWidgetState(
    val dataView: ReminderWidgetDataView = ReminderWidgetDataView(),
    val reminders: List<ReminderWidgetItem> = ArrayList()
) {
}
