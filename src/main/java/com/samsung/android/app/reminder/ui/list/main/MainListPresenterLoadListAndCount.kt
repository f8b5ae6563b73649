/*
 * Gathers the cached reminders for a list type and the space category count on the caller's
 * thread. loadReminders runs it on Dispatchers.IO and hands the pair to applyLoadedReminders.
 */
package com.samsung.android.app.reminder.ui.list.main

import repository.ReminderRepository
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount

internal fun MainListPresenter.loadListAndCount(listType: Int): android.util.Pair<List<Reminder>, SpaceCategoryWithCount> {
    val repository = this.reminderRepository as ReminderRepository
    val remindersForList = repository.getRemindersForListCached(listType, null)
    val spaceCategoryWithCount = this.loadSpaceCategoryWithCount()
    return android.util.Pair(remindersForList, spaceCategoryWithCount)
}
