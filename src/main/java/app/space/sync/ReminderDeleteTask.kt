/*
 * Reads the trashed reminders for uuids, deletes their rows, then gathers the attachment and card
 * image names from the bundles read and removes those files. The success callback runs before
 * observers of the trash uri are notified.
 */
package app.space.sync

import app.reminder.attachment.ReminderBundle
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.CardData
import app.reminder.util.TrashUtils
import com.samsung.android.app.reminder.model.repository.SuccessCallback
import reminder.data.ReminderProvider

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
        // Read before the delete, since the image names come from these bundles and the rows are
        // gone afterwards.
        val trashedReminders = dao.findTrashedReminders(uuids.toMutableList())
        dao.deleteByUuids(uuids.toMutableList())
        // The trash image files are named by the attached files and the cards' data4.
        val imageFileNames = ArrayList<String>()
        for (bundle in trashedReminders) {
            val trashed = bundle as ReminderBundle
            // Null file names and null data4 values are skipped.
            trashed.attachments?.forEach { (it as AttachedFile).fileName?.let { name -> imageFileNames.add(name) } }
            trashed.tags?.forEach { (it as CardData).data4?.let { name -> imageFileNames.add(name) } }
        }
        TrashUtils.deleteTrashImageFiles(dataSource.context, dao, imageFileNames)
        callback?.onSuccess()

        val resolver = dataSource.contentResolver
        NetworkUtils.notifyChange(resolver, ReminderProvider.trashUri)
    }
}
