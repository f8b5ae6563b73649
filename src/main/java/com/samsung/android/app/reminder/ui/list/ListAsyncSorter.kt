package com.samsung.android.app.reminder.ui.list

import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.function.Consumer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.reminder.sort.ReminderSorter

/**
 * Sorts reminders off the caller's thread and hands the result to callback only when sequence
 * still matches latestSequence; a stale result is dropped without any callback.
 */
internal suspend fun SuspendingListTask.deliverList(
    reminders: List<*>,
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
    if (sequence == this.sequence.get()) {
        @Suppress("UNCHECKED_CAST")
        callback.accept(resultList as List<ListItem>)
    }
}

/**
 * Sorts items for fragment with this task and hands the sorted rows to callback on the main
 * thread. A newer call cancels the running one; its result would be stale and is never delivered.
 * The task's default parameters are read here, on the caller's thread, before the sort starts.
 */
fun SuspendingListTask.sort(
    fragment: ListFragment,
    items: List<*>?,
    sortHelper: ReminderSorter,
    callback: Consumer<List<ListItem>>
) {
    val runSequence = sequence.incrementAndGet()
    val params = getDefaultValue()
    job?.cancel(null)
    job = fragment.lifecycleScope.launch {
        deliverList(items ?: emptyList<Any>(), runSequence, callback, sortHelper, params)
    }
}

