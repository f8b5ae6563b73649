package app.space.sync

import androidx.room.util.performBlocking
import reminder.data.ReminderProvider
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.samsung.android.app.reminder.room.dao.UpdateReminderStatusByUuid
import widget.WidgetUpdater

/**
 * Updates the reminder with the given uuid and, when a row changed, notifies
 * the reminder and space category observers and refreshes the widgets.
 */
class ReminderUpdateTask(val dataSource: ReminderLocalDataSource, val uuid: String) : Runnable {
    override fun run() {
        val resolver = dataSource.contentResolver
        val dao = dataSource.reminderDao as ReminderDaoImpl
        val updatedRows = (performBlocking(dao.db, false, true, UpdateReminderStatusByUuid(uuid)) as Number).toInt()
        // Observers and widgets are refreshed only when a row actually changed. An unknown uuid
        // does nothing after the update.
        if (updatedRows > 0) {
            // The result of verifySpaceCategories is ignored, so only its side effects, if any,
            // matter here.
            dataSource.spaceCategoryDao.verifySpaceCategories()
            NetworkUtils.notifyChangeWithUuidAndType(resolver, ReminderProvider.updateUri, uuid, null)
            NetworkUtils.notifyChange(resolver, ReminderProvider.spaceCategoryUri)
            WidgetUpdater.updateAllWidgets(dataSource.context)
        }
    }
}
