package com.samsung.android.app.reminder.ui.list

import app.reminder.sort.ReminderSorter

/**
 * Sorts with the flags true and false and ignores extra.
 */
class SortByDefaultSorter : SuspendingListTask() {
  override fun execute(items: List<Any>, sorter: ReminderSorter, extra: Any?): Any {
    return sorter.getSortedReminders(items, true, false)
  }
}
