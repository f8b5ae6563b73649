/*
 * Receives the group details for a new shared space and asks the share helper to create it,
 * passing a SpaceCreateCallback that carries the group, the service and the requested space ids,
 * members and name onward. When no share API is available, the value stays null, so no space is
 * created and the service keeps running; only a returned -1 stops the service.
 */
package app.groupshare

import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import java.util.function.Consumer

class GroupInfoConsumer(
    val service: GroupShareService,
    val spaceIds: List<String>,
    val members: List<String>,
    val spaceName: String
) : Consumer<GroupInfo> {

    override fun accept(groupInfo: GroupInfo) {
        val integer: Int? = if (GroupShareHelper.shareApi != null) {
            GroupShareHelper.requestSpaceCreation(
                groupInfo.groupId,
                SpaceCreateCallback(groupInfo, service, spaceIds, members, spaceName),
                groupInfo.groupType
            )
        } else {
            null
        }
        // -1 means the space creation api is not supported
        if (integer != null && integer == -1) {
            service.stopWithMessage("MSG_REQUEST_SPACE_LIST createSpaces failed to support api")
        }
    }
}
