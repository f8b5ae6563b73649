package localsource

import app.space.sync.ReminderLocalDataSource
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.room.dao.ReminderUpdateTransaction

/**
 * Sets the checked state of one contents row (a to-do item of a reminder). When the row changed,
 * the reminder it belongs to, with its new modified time, goes to the callback.
 */
class LoadRemindersTask(
    val contentsId: Int,
    val checked: Boolean,
    val dataSource: ReminderLocalDataSource,
    val callback: ReminderCallback?
) : Runnable {
    override fun run() {
        val contentsDao = dataSource.dateDao
        // The transaction object runs its own write and read calls on the DAO's database, so it is
        // invoked directly. A row already in that state changes nothing, and no reminder comes back.
        val reminder = ReminderUpdateTransaction(contentsDao, contentsId, checked).invoke(null) as Reminder?
        if (reminder != null) {
            callback?.onReminder(reminder)
        }
    }
}
