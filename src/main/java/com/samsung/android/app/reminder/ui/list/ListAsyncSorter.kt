package com.samsung.android.app.reminder.ui.list

import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.function.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.reminder.sort.ReminderSorter

/**
 * Sorts reminders off the caller's thread and hands the result to callback only when sequence
 * still matches latestSequence; a stale result is dropped without any callback.
 */
internal suspend fun BaseListSorter.deliverList(
    reminders: List<Reminder>,
    sequence: Int,
    callback: Consumer<List<ListItem>>,
    sortHelper: ReminderSorter,
    params: Any?
) {
    // sort a copy of the input on Dispatchers.Default
    val inputList = ArrayList(reminders)

    val resultList = withContext(Dispatchers.Default) {
        execute(inputList, sortHelper, params)
    }

    // deliver only if no newer sort request was started meanwhile
    if (sequence == latestSequence.get()) {
        callback.accept(resultList)
    }
}
