/*
 * Handles the result of a shared item sync for one space. On success it adds the server's items
 * for the space to the handler's pending list and gathers their record ids. It then runs a
 * GroupShareTask on the group share data source's pool and sends result message 4. On failure it
 * stops the service, first clearing that space's local data when the agent code is 113001.
 */
package app.groupshare

import android.os.Bundle
import android.text.TextUtils
import app.model.SyncRepository
import repositories.RepositoryProvider
import app.space.sync.GroupShareDataSource
import app.space.sync.GroupShareTask
import app.util4.IntLog
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult
import com.samsung.android.sdk.mobileservice.social.share.ShareApi

class SharedItemSyncCallback2(
    private val handler: GroupShareHandler,
    private val spaceId: String?,
    private val msgType: Int,
    private val bundle: Bundle?
) : ShareApi.SharedItemSyncResultCallback {
    override fun onResult(syncResult: BooleanResult) {
        if (handler.service == null) {
            return
        }
        val status = syncResult.status
        if (status.code == 1) {
            // Items are appended to pendingItems rather than replacing it, so record ids from
            // items that were already pending are gathered again below.
            handler.pendingItems.addAll(GroupShareHelper.getItemsList(spaceId))
            IntLog.logInt(handler.pendingItems.size, "@@@ MSG_REQUEST_SHARED_ITEM_SYNC mServerItemList.size:", "Group-GroupShareServiceHandler")
            val context = handler.context
            // Items whose metadata lacks record_id, or holds an empty one, are dropped. For
            // example, the ids "a", "" and an absent one give the list ["a"].
            val recordIds = handler.pendingItems.map { shrdItem ->
                val metaData = shrdItem.getMetaData()
                metaData.getOrDefault("record_id", null) as String?
            }.filterTo(java.util.ArrayList<String?>()) { !TextUtils.isEmpty(it) }
            val syncRespository = RepositoryProvider.provideSyncRepository(context)
            val markerRepository = RepositoryProvider.provideListenerMarker(context)
            val syncCallback = SharedItemSyncCallback(markerRepository, handler)
            val dataSource = (syncRespository as SyncRepository).settings as GroupShareDataSource
            val task = GroupShareTask(dataSource, recordIds, spaceId, syncCallback)
            dataSource.executor.pool.execute(task)
            // Message 4 is sent as soon as execute returns; this method does not wait on the sync
            // callback.
            handler.service?.sendResultMessage(4, msgType, bundle)
        } else {
            if ("113001" == status.agentCode) {
                handler.service?.cleanGroupShareDataBySpaceId(spaceId)
            }
            handler.service?.stopWithMessage("MSG_REQUEST_SHARED_ITEM_SYNC agentCode: ${status.agentCode} msg: ${status.message}")
        }
    }
}
