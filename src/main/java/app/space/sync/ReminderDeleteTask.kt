package app.space.sync

import app.reminder.util.NetworkUtils
import app.reminder.util.TrashUtils
import com.samsung.android.app.reminder.model.repository.SuccessCallback
import com.samsung.android.app.reminder.provider.ReminderProvider

/**
 * Permanently removes the given reminders from the trash, including their image files.
 */
class ReminderDeleteTask(
    val dataSource: TrashDataSource,
    val uuids: List<String>,
    val callback: SuccessCallback?,
) : Runnable {
    override fun run() {
        val dao = dataSource.trashDao
        // Rows are read before deletion because the image cleanup needs them afterwards.
        val trashedReminders = dao.findTrashedReminders(uuids)
        dao.deleteByUuids(uuids)
        TrashUtils.deleteTrashImageFiles(dataSource.context, dao, trashedReminders)
        // The callback fires before the trash change notification is sent.
        callback?.onSuccess()

        val resolver = dataSource.contentResolver
        NetworkUtils.notifyChange(resolver, ReminderProvider.URI_REMINDER_TRASH)
    }
}
