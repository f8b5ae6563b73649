/*
 * Stores the first reminder from a lookup by task ID in a shared Ref holder so the caller can read
 * it after the callback runs. An empty list only logs an error and leaves the holder unchanged.
 */
package com.samsung.android.app.reminder.data.crossappactions

import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import moneta.parcel.ErrorLogger
import kotlin.jvm.internal.Ref

class ReminderByTaskIdCallback(val taskId: String, val result: Ref.ObjectRef<Any>) :
    ReminderListCallback {
    override fun onSuccess(reminders: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val reminders = reminders as List<Reminder>
        if (reminders.isNotEmpty()) {
            result.element = reminders[0]
        } else {
            ErrorLogger.logError("Cannot found reminder with task ID : ", taskId, "TaskFunctions")
        }
    }
}
