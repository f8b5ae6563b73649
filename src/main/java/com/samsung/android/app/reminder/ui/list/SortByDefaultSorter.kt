/*
 * Sorts list items with the shared ReminderSorter, passing true and false as its flags and
 * ignoring the extra value.
 */
package com.samsung.android.app.reminder.ui.list

import app.reminder.sort.ReminderSorter

class SortByDefaultSorter : SuspendingListTask() {
  override fun execute(items: List<*>?, sorter: ReminderSorter, extra: Any?): Any {
      @Suppress("UNCHECKED_CAST")
      val items = items as List<Any>
    return sorter.sort(items as List<com.samsung.android.app.reminder.model.type.ListItem>, true, false)
  }
}
