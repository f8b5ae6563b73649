/*
 * Wraps a ReminderListCallback so that each successful reminder list reaches the delegate first.
 * Then, when notifyEnabled is set, a ReminderReportTask built from count, timeout and that same
 * list starts on a new thread of its own.
 */
package app.model

import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder

class ReminderCallbackWrapper(
    val delegate: ReminderListCallback,
    val notifyEnabled: Boolean,
    val count: Int,
    val timeout: Long,
) : ReminderListCallback {
    override fun onSuccess(list: List<*>?) {
        // The list interface is raw Java, so the reminders arrive untyped.
        @Suppress("UNCHECKED_CAST")
        val reminders = list as List<Reminder>
        delegate.onSuccess(reminders)
        if (notifyEnabled) {
            Thread(ReminderReportTask(count, timeout, reminders)).start()
        }
    }
}
