/*
 * Clears the trash rows in a write transaction, empties the trash image folder, then posts the
 * callback through the executor and notifies the trash uri. These steps run in that order on the
 * calling thread.
 */
package app.space.sync

import androidx.room.util.performBlocking

import app.log2.AppLogger
import app.reminder.util.NetworkUtils
import app.reminder.util.TrashUtils
import com.samsung.android.app.reminder.model.repository.SuccessCallback
import reminder.data.ReminderProvider
import com.samsung.android.app.reminder.room.dao.RoomTaskCallable
import com.samsung.android.app.reminder.ui.list.main.DispatchRunnable

/**
 * Empties the trash table and the trash image folder.
 */
class TrashClearTask(
    val dataSource: TrashDataSource,
    val callback: SuccessCallback?,
) : Runnable {
    override fun run() {
        val trashDao = dataSource.trashDao
        performBlocking(trashDao.database, false, true, RoomTaskCallable(trashDao, 1))
        deleteImageFile()
        AppLogger.Logger2.logInfo(TAG, "clearTrash done")

        val executor = dataSource.executors
        executor.executor.execute(DispatchRunnable(callback, 1))

        NetworkUtils.notifyChange(dataSource.contentResolver, ReminderProvider.trashUri)
    }

    private fun deleteImageFile() {
        TrashUtils.uuidPattern

        val trashImageDir = TrashUtils.getTrashFile(
            dataSource.context.filesDir,
            "trash",
        )
        // A missing folder is only logged; the rows are already gone and the callback still runs.
        if (!trashImageDir.exists()) {
            AppLogger.Logger2.logError("TrashUtils", "clearTrashImageFile but doesn't exist")
        } else {
            val files = trashImageDir.listFiles()
            if (files != null) {
                // Only the folder's direct entries are deleted, and each result is ignored;
                // File.delete leaves a non-empty subfolder in place.
                for (f in files) {
                    f.delete()
                }
            }
        }
    }

    companion object {
        private const val TAG = "ReminderTrashDataSource"
    }
}
