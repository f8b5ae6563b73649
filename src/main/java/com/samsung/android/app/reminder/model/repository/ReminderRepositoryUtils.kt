package com.samsung.android.app.reminder.model.repository

import repository.ReminderRepository
import com.samsung.android.app.reminder.model.type.Reminder

object ReminderRepositoryUtils {

    /**
     * The listener must be a ReminderRepository, or the cast throws ClassCastException.
     */
    fun loadReminders(listener: ListenerMarker, uuids: Set<String>, isClearCache: Boolean = false, type: Set<DataCallback.RequestType>,
                      callback: ListSuccessCallback? = null) {
        val repository = listener as ReminderRepository
        repository.queryRemindersByTypes(uuids, isClearCache, type, callback, false)
    }

    fun loadReminder(listener: ListenerMarker, reminder: Reminder) {
        val repository = listener as ReminderRepository
        // group type 1 is loaded as a local group share, 2 from the graph
        val type = when (reminder.groupType) {
            1 -> DataCallback.RequestType.LOCAL_GROUP_SHARE
            2 -> DataCallback.RequestType.GRAPH
            else -> DataCallback.RequestType.LOCAL
        }
        // The cache is kept here and no callback is given, so the result comes only through the
        // repository's own listeners.
        loadReminders(repository, setOf(reminder.uuid), false, setOf(type))
    }

    fun syncReminders(listener: ListenerMarker, reminders: List<String>, listCallback: ReminderListCallback, actionCallback: ActionCallback) {
        val repository = listener as ReminderRepository
        repository.getRemindersByUuids(reminders, listCallback, actionCallback, false, false)
    }

    fun refreshReminder(listener: ListenerMarker, reminder: Reminder) {
        val repository = listener as ReminderRepository
        // Unlike loadReminder, group type 2 is refreshed as LOCAL here, not from the graph.
        val type = if (reminder.groupType == 1) DataCallback.RequestType.LOCAL_GROUP_SHARE else DataCallback.RequestType.LOCAL
        repository.updateRemindersOfType(setOf(reminder.uuid), type, null, null, true)
    }

    /** Completes one reminder: the same repository request the lists send for their complete action. */
    fun completeReminder(listener: ListenerMarker, reminder: Reminder) {
        val repository = listener as ReminderRepository
        repository.requestRequestsByUuids(setOf(reminder), true, null)
    }

    @JvmStatic
    fun removeReminders(listener: ListenerMarker, uuids: Set<String>) {
        val repository = listener as ReminderRepository
        // Shared and local uuids are told apart by a query and each synced under its own type; no one waits for the result.
        repository.updateRemindersAsync(HashSet(uuids), ListSuccessCallback { }, null, true)
    }
}
