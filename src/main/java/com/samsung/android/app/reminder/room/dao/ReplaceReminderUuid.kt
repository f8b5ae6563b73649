package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

/**
 * Moves the reminder with the given uuid to trash if it is found.
 *
 * @param uuid reminder uuid to move to trash
 * @param timeNow current time passed along with the trash action
 * @param trashedInQuickEditBy source string of the trash action
 */
class ReplaceReminderUuid(
    val reminderDao: TrashReader,
    val uuid: String,
    val timeNow: Long,
    val trashedInQuickEditBy: String
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val db = reminderDao.database
        // Only a uuid returned by filterActiveUuids is trashed; if none is found, nothing is
        // written.
        val activeUuids = reminderDao.filterActiveUuids(mutableListOf(uuid))
        if (activeUuids.isNotEmpty()) {
            val uuidToTrash = activeUuids[0]
            // The steps run in order: old trash chunks are removed, a trash action is recorded,
            // the items are marked, then the reminder is moved.
            performBlocking(
                db, false, true,
                DeleteReminderTrashChunks(reminderDao, activeUuids, 1)
            )
            performBlocking(
                db, false, true,
                InsertReminderTrashAction(trashedInQuickEditBy, timeNow, uuidToTrash)
            )
            reminderDao.markTrashedItems(mutableListOf(uuidToTrash))
            performBlocking(
                db, false, true,
                MoveRemindersToTrash(reminderDao, listOf(uuidToTrash))
            )
        }
    }
}
