package app.model

import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import repository.ReminderRepository

class LoggingReminderCallback(repository: ReminderRepository, private val delegate: ReminderCallback?) : ReminderCallback {
    override fun onReminder(reminder: Reminder) {
        // The loaded or saved reminder goes into the cache before it is passed on, so a delegate
        // that throws still leaves it cached (FileUtils2.logReminder exists nowhere).
        CacheHolder.cacheManager.put(reminder)
        delegate?.onReminder(reminder)
    }
}
