package app.model

import com.samsung.android.app.reminder.model.repository.RemindersCallback
import com.samsung.android.app.reminder.model.type.Reminder

class ReminderCallbackWrapper(
    val delegate: RemindersCallback,
    val notifyEnabled: Boolean,
    val count: Int,
    val timeout: Long,
) : RemindersCallback {
    override fun onSuccess(reminders: List<Reminder>) {
        delegate.onSuccess(reminders)
        if (notifyEnabled) {
            // The report runs on its own new thread after the delegate has received the reminders,
            // so onSuccess does not wait for it.
            Thread(ReminderReportTask(count, timeout, reminders)).start()
        }
    }
}
