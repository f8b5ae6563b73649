package app.model

import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import repository.ReminderRepository

class LoggingReminderCallback(repository: ReminderRepository, private val delegate: ReminderCallback?) : ReminderCallback {
    override fun onReminder(reminder: Reminder) {
        // The reminder is logged before it is passed on, so a delegate that throws still leaves a
        // log entry.
        FileUtils2.logReminder(reminder)
        delegate?.onReminder(reminder)
    }
}
