/*
 * Sorts the reminders found by a search and sends them on. onSuccess sorts them with
 * ReminderSorter. If position is non-negative and the list is not empty, it first stores position
 * in the sorter's sortingTypeCache under the key "" and keeps only the first sorted reminder.
 * Otherwise it keeps the whole sorted list. The result goes to FindReminderHandler.sendFindResult
 * with count, limit and uuid.
 */
package welnetix.reminder.handler

import android.content.Context
import app.log3.WelnetixUtils
import app.reminder.sort.ReminderSorter
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import callbacks.ReminderCallback

class FindReminderListCallback(
    private val context: Context,
    private val position: Int,
    handler: FindReminderHandler,
    private val count: Int,
    private val limit: Int,
    private val uuid: String,
    private val callback: ReminderCallback,
) : ReminderListCallback {
    override fun onSuccess(allReminders: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val allReminders = allReminders as List<Reminder>
        WelnetixUtils.logInfo("[FIND REMINDER HANDLER] Search main list (graph) succeed")
        val create = ReminderSorter.create(context)
        var remindersList: List<Reminder>
        // With position 2 and 5 reminders, the cache is set to 2 and one reminder is sent. With
        // position -1, all 5 are sent sorted. An empty list always takes the else branch.
        if (position >= 0 && allReminders.size > 0) {
            create.sortingTypeCache.put("", position)
            val sortedIds = create.getSortedRemindersWithoutHeader(allReminders)
            remindersList = listOf(sortedIds[0])
        } else {
            remindersList = create.getSortedRemindersWithoutHeader(allReminders)
        }
        FindReminderHandler.sendFindResult(context, remindersList, count, limit, uuid, callback)
    }
}
