package com.samsung.android.app.reminder.ui.list

import app.reminder.sort.ReminderSorter

class SortedReminderLoader : SuspendingListTask() {

    override fun execute(
        reminders: List<*>,
        sorter: ReminderSorter,
        carPackage: Any
    ): Any {
        // Both flags are passed as true on every load, and the carPackage argument is not used.
        return sorter.sort(reminders, true, true)
    }
}
