/*
 * Runs the space-category deletion for a SetItemsRequest whose items are space ids, in slices of
 * at most 100. Each slice is handed id by id to SpaceDeleteConsumer, which fills an Int set. The
 * same slice is then used to query uuids of reminders in those spaces that are not flagged deleted
 * for cloud, gear, graph or group share. The merged set, the uuid list and the request's items,
 * source and type go into one MergeRequest, which is dispatched as a success.
 */
package app.alarm

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import app.log2.Logger2
import app.reminder.util.TrashUtils
import com.samsung.android.app.reminder.room.dao.QueryStringList2
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl

class DeleteSpaceCategoryTask(private val owner: ReminderRestoreTask) : Runnable {

    override fun run() {
        val reminderRestoreTask = this.owner
        val syncRequest = reminderRestoreTask.listener as SetItemsRequest
        val mergeRequest = MergeRequest()
        val uuidList = syncRequest.items
        val hashSet = HashSet<Int>()
        val arrayList = ArrayList<String>()
        Logger2.logInfo("DeleteSpaceCategory", "DeleteSpaceCategory start uuidList size ${uuidList.size}")
        val trashEnabledForCloudApp = TrashUtils.isTrashEnabled(reminderRestoreTask.context)
        var end: Int
        var start = 0
        // Processed in batches of 100 ids
        while (start < uuidList.size) {
            // With 250 ids the slices are [0,100), [100,200) and [200,250). Clamping end keeps
            // subList in range.
            end = start + 100
            if (end > uuidList.size) {
                end = uuidList.size
            }
            val subList = uuidList.subList(start, end)
            val requestType = syncRequest.requestType
            val hashSet2 = HashSet<Int>()
            subList.forEach(SpaceDeleteConsumer(reminderRestoreTask, requestType, trashEnabledForCloudApp, hashSet2))
            val alarmDao = reminderRestoreTask.alarmDao
            val spaceIds = uuidList.subList(start, end)
            val reminderDaoImpl = alarmDao as ReminderDaoImpl
            val sql = StringBuilder("SELECT uuid FROM reminder WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND space_id IN (")
            appendPlaceholders(sql, spaceIds.size)
            sql.append(")")
            // The placeholder count matches spaceIds, so each id binds to exactly one question
            // mark.
            arrayList.addAll(performBlocking(reminderDaoImpl.db, true, true, QueryStringList2(sql.toString(), spaceIds as List<String?>)) as List<String>)
            hashSet.addAll(hashSet2)
            start = end
        }
        mergeRequest.itemSet = hashSet
        mergeRequest.itemList = arrayList
        mergeRequest.items = uuidList
        mergeRequest.source = syncRequest.source
        mergeRequest.requestType = syncRequest.requestType
        reminderRestoreTask.dispatch(true, mergeRequest)
        Logger2.logInfo("DeleteSpaceCategory", "deleteSpaceCategory end")
    }
}
