/*
 * Handles the reply to a group member list request. When the status code is 1, it records the
 * members on the session and builds a map from member ID to name. It writes that map through
 * KeyValueUpdater against the cloud job store's database, then sends result message 3 with the
 * original request ID and extras. Any other status stops the service with the status message. If
 * the handler has no service, the reply is dropped.
 */
package app.groupshare

import android.os.Bundle
import androidx.room.util.performBlocking
import app.log2.AppLogger
import app.model.SyncRepository
import app.space.sync.ReminderDataHolder
import app.space.sync.ReminderRemoteDataSource
import com.samsung.android.app.reminder.room.dao.KeyValueUpdater
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import com.samsung.android.sdk.mobileservice.social.group.result.GroupMemberResult
import repositories.RepositoryProvider

class GroupMemberListCallback(
    private val handler: GroupShareHandler,
    private val session: ReminderDataHolder,
    private val requestId: Int,
    private val extras: Bundle?
) : GroupApi.GroupResultCallback<GroupMemberResult> {

    companion object {
        private const val TAG = "Group-GroupShareServiceHandler"
    }

    override fun onResult(result: GroupMemberResult) {
        val groupMemberResult = result as GroupMemberResult
        val service = this.handler.service ?: return

        val status = groupMemberResult.status
        if (status.code == 1) {
            AppLogger.logInfo(TAG, "MSG_REQUEST_GROUP_MEMBER_LIST success")

            val members = groupMemberResult.groupMembers
            // The raw member list is kept on the session, and the map below is built by reading it
            // back from session.items.
            this.session.items = members

            val memberMap = HashMap<String, String?>()

            // If two members share an ID, the member later in the list overwrites the earlier
            // name.
            this.session.items?.forEach(GroupMemberMapConsumer(memberMap))

            // Stores member ID (key) and name (value) in the local database
            val dataSource = (RepositoryProvider.getSyncRepository(this.handler.context) as SyncRepository)
                .dataSource as ReminderRemoteDataSource

            val remoteDaoImpl = dataSource.cloudJobStore
            // This is a blocking call, so the result message below is only sent after the
            // key-value write has returned.
            performBlocking(remoteDaoImpl.database, false, true, KeyValueUpdater(remoteDaoImpl, memberMap))

            // The handler's service is read again here. The reply carries the same request ID and
            // extras so the requester can match it.
            this.handler.service?.sendResultMessage(3, this.requestId, this.extras)
        } else {
            // Every non-1 status code ends up here, with the status message appended for the log.
            service.stopWithMessage("MSG_REQUEST_GROUP_MEMBER_LIST : " + status.message)
        }
    }
}
