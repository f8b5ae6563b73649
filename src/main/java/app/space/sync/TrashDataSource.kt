package app.space.sync

import android.content.ContentResolver
import android.content.Context
import app.executor.OperationContext
import app.log2.Logger2
import app.reminder.attachment.ReminderBundle
import app.reminder.attachment.TrashItem
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.model.repository.SuccessCallback
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.SpaceCategory
import reminder.data.ReminderProvider
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao
import com.samsung.android.app.reminder.room.dao.TrashReader

/**
 * Local source of the reminder trash: the trash tables (through [trashDao]), the space categories
 * trashed reminders belonged to, and the executors their work runs on.
 */
class TrashDataSource(
    @JvmField val context: Context,
    @JvmField val executors: OperationContext,
    @JvmField val trashDao: TrashReader,
    @JvmField val spaceDao: SpaceCategoryDao,
    @JvmField val reminderDao: ReminderDaoBase,
) {
    @JvmField
    val contentResolver: ContentResolver = context.contentResolver

    /**
     * Removes the trash rows of [uuids] (their reminders were restored or are gone), then reports
     * to [callback] and notifies trash observers. [sync] true runs on the caller's thread,
     * otherwise the work is queued on the disk executor.
     */
    fun clearTrash(uuids: List<String>, callback: SuccessCallback?, sync: Boolean) {
        val task = Runnable {
            trashDao.deleteByUuids(ArrayList(uuids))
            Logger2.logInfo(TAG, "clearTrash " + uuids.size)
            callback?.onSuccess()
            NetworkUtils.notifyChange(contentResolver, ReminderProvider.trashUri)
        }
        if (sync) {
            task.run()
        } else {
            executors.diskIO.execute(task)
        }
    }

    /**
     * Deletes the trashed reminders of [uuids] for good, with their trash image files. [sync] true
     * runs on the caller's thread, otherwise the work is queued on the disk executor.
     */
    fun deleteReminders(uuids: List<String>, callback: SuccessCallback?, sync: Boolean) {
        val task = ReminderDeleteTask(this, uuids, callback)
        if (sync) {
            task.run()
        } else {
            executors.diskIO.execute(task)
        }
    }

    companion object {
        private const val TAG = "ReminderTrashDataSource"

        /**
         * Puts the relations read with a trash row (alarms, contents, card data, attached files,
         * dates, group share) onto its reminder and sets [spaceCategory] when one is given.
         */
        @JvmStatic
        fun populateReminder(bundle: ReminderBundle, spaceCategory: SpaceCategory?): TrashItem {
            val reminder = bundle.reminder
            reminder.setAlarmTimeOrPlaceOccasion(bundle.alarmTime, bundle.alarmPlace, bundle.alarmOccasion)
            bundle.contents?.let { reminder.setContents(it as List<Contents>, false) }
            bundle.tags?.let { cards ->
                // Web and to-do cards have their own slots; any other card is the reminder's card.
                for (card in cards as List<CardData>) {
                    when (card.cardType) {
                        CardData.CARD_TYPE_WEB -> reminder.setWebCardData(card, false)
                        CardData.CARD_TYPE_TODO -> reminder.toDoCardData = card
                        else -> reminder.setCardData(card)
                    }
                }
            }
            bundle.attachments?.let { reminder.setAttachedFileList(it as List<AttachedFile>) }
            if (bundle.dates != null) {
                reminder.setDates(bundle.dates)
            }
            if (bundle.groupShare != null) {
                reminder.groupShare = bundle.groupShare
            }
            if (spaceCategory != null) {
                reminder.setSpaceCategory(spaceCategory)
            }
            return reminder
        }
    }
}
