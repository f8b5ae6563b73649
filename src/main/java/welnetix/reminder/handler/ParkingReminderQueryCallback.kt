/*
 * Receives the reminders loaded for the search ids. If any exist, it sorts them and takes the
 * first reminder's uuid. It then reloads that reminder through the repository:
 * ParkingReminderFoundCallback reports success and ParkingStatusReporter handles failure. An empty
 * list sends the handler's failureResult() instead.
 */
package welnetix.reminder.handler

import android.content.Context
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import app.log3.WelnetixUtils
import app.reminder.sort.ReminderSorter
import repository.ReminderRepository

class ParkingReminderQueryCallback(
    private val context: Context,
    private val repository: ListenerMarker,
    private val handler: GetParkingReminderStatusAction,
    private val callback: ReminderCallback
) : ReminderListCallback {
    override fun onSuccess(reminders: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val reminders = reminders as List<Reminder>
        val numReminders = reminders.size
        // Zero reminders means nothing parking-related was found, so the else branch answers
        // directly.
        if (numReminders > 0) {
            // 1. Get the target reminder id
            val sorter = ReminderSorter.create(context)
            sorter.sortingTypeCache.put("", 0)
            val ids = sorter.getSortedIds(reminders)
            // The first sorted entry is cast to Reminder, and its uuid is the one reported.
            val targetId = (ids[0] as Reminder).uuid

            // 2. Send a parking reminder result
            val successCallback = ParkingReminderFoundCallback(handler, callback)
            val failureCallback = ParkingStatusReporter(handler, callback)
            (repository as ReminderRepository).getReminder(targetId, successCallback, failureCallback)
        } else {
            // It doesn't have any parking reminder
            val result = handler.failureResult()
            callback.onResult(result)
            WelnetixUtils.logDebugIfEnabled("[GET PARKING REMINDER STATUS ACTION] Result: " + result)
        }
    }
}
