/*
 * Builds the reminders to restore from trash for the given uuids. It loads the space categories of
 * types 0, 1 and 2, reads the matching trash rows in one transaction, turns each row into a
 * Reminder with populateReminder, and copies each into a category with changeCategoryReminder. A
 * reminder whose space still exists keeps its group type, group id and space. Otherwise a
 * group-type-2 reminder moves to the defaultList category under GRAPH_GROUP, and any other
 * reminder, or a type-2 one with no such category, moves to LOCAL_GROUP and LOCAL_SPACE. Each
 * result is paired with its trash uuid, and the pair count is logged.
 */
package app.model

import androidx.room.util.performBlocking

import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.model.type.GroupShare
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.room.dao.TrashByUuidChunksQuery

import java.util.concurrent.Callable

import kotlin.Pair

import app.space.sync.TrashDataSource
import moneta.parcel.ErrorLogger as CountLogger
import app.reminder.attachment.ReminderBundle

class TrashRestoreTask(
    val repository: TrashRepository,
    val uuids: List<String>,
) : Callable<List<Pair<String, Reminder>>> {
    override fun call(): List<Pair<String, Reminder>> {
        val trashStore = repository.trashStore
        val uuidList = uuids
        val spaceCategoryMap =
            (trashStore.spaceDao.getSpaceCategoriesByTypes(0, 1, 2) as List<SpaceCategory>).associateBy { it.spaceId }
        val trashDao = trashStore.trashDao
        val trashList =
            performBlocking(trashDao.database, false, true, TrashByUuidChunksQuery(trashDao, uuidList)) as List<ReminderBundle>
        val restoreList = trashList.map { TrashDataSource.populateReminder(it, null) }

        val pairs = ArrayList<Pair<String, Reminder>>()
        for (restoredReminder in restoreList) {
            val ctx = trashStore.context
            val reminder: Reminder
            if (spaceCategoryMap.containsKey(restoredReminder.spaceId)) {
                reminder = ReminderCopyUtils.changeCategoryReminder(
                    ctx, restoredReminder,
                    restoredReminder.groupType,
                    restoredReminder.groupId,
                    restoredReminder.spaceId
                )
                // A restored group-type-1 reminder whose copy has no GroupShare gets a new one
                // built from -1 and the copy's uuid.
                val isGroupReminder = restoredReminder.groupType == 1
                if (isGroupReminder && reminder.groupShare == null) {
                    reminder.groupShare = GroupShare(-1, reminder.uuid)
                }
            } else {
                if (restoredReminder.groupType == 2) {
                    // fall back to the default list when the original space is gone
                    val fallbackSpaceCategory =
                        spaceCategoryMap.values.firstOrNull {
                            "defaultList" == it.extraInfo
                        }

                    // When several categories have extraInfo "defaultList", the first in the
                    // loaded order is used. When there is none, the reminder goes to the local
                    // group and space.
                    if (fallbackSpaceCategory != null) {
                        reminder = ReminderCopyUtils.changeCategoryReminder(
                            ctx, restoredReminder,
                            2, "GRAPH_GROUP", fallbackSpaceCategory.spaceId
                        )
                    } else {
                        reminder = ReminderCopyUtils.changeCategoryReminder(
                            ctx, restoredReminder,
                            0, "LOCAL_GROUP", "LOCAL_SPACE"
                        )
                    }
                } else {
                    reminder = ReminderCopyUtils.changeCategoryReminder(
                        ctx, restoredReminder,
                        0, "LOCAL_GROUP", "LOCAL_SPACE"
                    )
                }
            }

            // Status 2 is kept, and any other status is reset to 0, e.g. 1 becomes 0.
            if (reminder.itemStatus != 2) {
                reminder.itemStatus = 0
            }
            // The pair's key is the uuid read from the trash row, not the copy's uuid.
            pairs.add(Pair(restoredReminder.uuid, reminder))
        }
        CountLogger.log("getRestoreReminderList trashList ", pairs.size, "ReminderTrashDataSource")
        return pairs
    }
}
