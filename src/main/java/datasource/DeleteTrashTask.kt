package datasource

import androidx.room.util.performBlocking
import app.log2.Logger2
import app.space.sync.ReminderDeleteTask
import app.space.sync.TrashDataSource
import com.samsung.android.app.reminder.model.repository.SuccessCallback
import com.samsung.android.app.reminder.room.dao.TrashUuidsQuery

/**
 * Deletes for good the trashed reminders put in the trash before [cutoffTime] (strictly), with
 * their trash image files, then reports to [callback].
 */
class DeleteTrashTask(
    val dataSource: TrashDataSource,
    val cutoffTime: Long,
    val callback: SuccessCallback?,
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val uuids = performBlocking(dataSource.trashDao.database, true, false, TrashUuidsQuery(cutoffTime)) as List<String>
        Logger2.logInfo("ReminderTrashDataSource", "deleteTrash before $cutoffTime: ${uuids.size}")
        ReminderDeleteTask(dataSource, uuids, callback).run()
    }
}
