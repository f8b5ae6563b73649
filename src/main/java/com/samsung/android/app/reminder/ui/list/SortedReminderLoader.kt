/*
 * Sorts the given reminders with the supplied sorter as a list task, passing true for both of the
 * sorter's flags.
 */
package com.samsung.android.app.reminder.ui.list

import app.reminder.sort.ReminderSorter
import com.samsung.android.app.reminder.model.type.ListItem


class SortedReminderLoader : SuspendingListTask() {

    override fun execute(
        reminders: List<*>,
        sorter: ReminderSorter,
        carPackage: Any
    ): Any {
        @Suppress("UNCHECKED_CAST")
        return sorter.sort(reminders as List<ListItem>, true, true)
    }
}
