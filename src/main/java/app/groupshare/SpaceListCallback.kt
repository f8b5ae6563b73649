/*
 * Continues the group share flow once the share API returns the list of spaces. On success it
 * copies each space's title onto the group info with the same group id and looks up the user's
 * guid through the auth API. It then runs a ShareDbValidationTask on the data source's pool. That
 * task gets a RemoveRemindersCallback and a SpacesCallback, which goes on to create missing spaces
 * or start the sync. Any other status stops the service with the status message.
 */
package app.groupshare

import app.log2.AppLogger
import app.model.RemoveRemindersCallback
import app.model.SyncRepository
import repositories.RepositoryProvider
import app.space.sync.GroupShareDataSource
import app.space.sync.ShareDbValidationTask
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceListResult

class SpaceListCallback(private val handler: GroupShareHandler) : ShareApi.SpaceListResultCallback {
    override fun onResult(spaceResult: SpaceListResult) {
        if (handler.service == null) {
            return
        }
        val status = spaceResult.status
        if (status.code == 1) {
            val groupInfoList = GroupShareHelper.getGroupInfoList()
            val spaceList = spaceResult.result
            // A null space list leaves the names as they are and is still passed on to the task
            // and to SpacesCallback.
            if (spaceList != null) {
                AppLogger.info("Group-GroupShareServiceHandler", "MSG_REQUEST_SPACE_LIST spaceList size: ${spaceList.size}")
                for (groupInfo in groupInfoList) {
                    for (space in spaceList) {
                        // Only the first space matching a group id supplies the name. Group infos
                        // with no matching space keep their current name.
                        if (space.groupId == groupInfo.groupId) {
                            groupInfo.groupName = space.title
                            break
                        }
                    }
                }
            }
            val authApi = GroupShareHelper.authApi
            var guid: String? = null
            // A missing auth API or auth result leaves guid null, and it is passed along as is.
            if (authApi == null) {
                AppLogger.debug("Group-GroupShareHelper", "getMyGuid : mAuthApi is null")
            } else {
                val authInfo = authApi.authInfo
                if (authInfo != null && authInfo.result != null) {
                    guid = authInfo.result.guid
                }
            }
            val shareSyncRepo = RepositoryProvider.provideSyncRepository(handler.context)
            val context = handler.context
            val spacesCallback = SpacesCallback(handler, spaceList, groupInfoList, guid)
            val syncRepositoryImpl = shareSyncRepo as SyncRepository
            val dataSource = syncRepositoryImpl.settings as GroupShareDataSource
            val task = ShareDbValidationTask(
                dataSource,
                context,
                spaceList,
                groupInfoList,
                guid,
                RemoveRemindersCallback(syncRepositoryImpl),
                spacesCallback
            )
            dataSource.executor.pool.execute(task)
            return
        }
        handler.service?.stopWithMessage("MSG_REQUEST_SPACE_LIST : " + status.message)
    }
}
