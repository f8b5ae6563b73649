/*
 * Decides, after share data validation succeeds, whether spaces must be created before syncing. It
 * compares the known group infos with the group ids of the existing spaces. When every group
 * already has a space, it asks the service to start the group share sync. Otherwise it resets
 * RequestCounter to the number of missing spaces and requests one space per group through
 * SpaceCreateCallback.
 */
package app.groupshare

import app.log2.AppLogger
import app.util4.IntLog
import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.model.repository.SuccessCallback
import com.samsung.android.sdk.mobileservice.social.share.Space
import java.util.function.Function
import java.util.stream.Collectors

class SpacesCallback(
    val handler: GroupShareHandler,
    val spaces: List<Space>?,
    val groupInfos: List<GroupInfo>,
    val guid: String?
) : SuccessCallback {
    override fun onSuccess() {
        val service = handler.service ?: return
        val groupInfoList = groupInfos
        val spaceList = spaces

        // A null space list counts as no spaces, so every group info needs one. For example,
        // groups g1, g2 and g3 with one space for g2 give two creations, for g1 and g3.
        val alreadyCreatedGroupIdList: List<String?> = if (spaceList != null) {
            spaceList.stream().map<String?>(
                Function<Space, String?> { space: Space -> space.groupId }).collect(Collectors.toList())
        } else {
            ArrayList()
        }
        val groupInfosToCreateSpace = groupInfoList.stream()
            .filter { groupInfo -> !alreadyCreatedGroupIdList.contains(groupInfo.groupId) }
            .collect(Collectors.toList())
        val guid = this.guid

        if (groupInfosToCreateSpace.isEmpty()) {
            AppLogger.info("Group-GroupShareService", "MSG_REQUEST_SPACE_LIST no spaces to create")
            service.requestGroupShareSync(spaceList, groupInfoList, guid)
            return
        }

        IntLog.logInt(
            groupInfosToCreateSpace.size,
            "MSG_REQUEST_SPACE_LIST createSpaces groupInfosToCreateSpace.size() : ",
            "Group-GroupShareService"
        )

        // Without a guid, space creation is skipped and nothing else is started; the method only
        // logs and returns.
        if (guid == null) {
            AppLogger.error("Group-GroupShareService", "[createSpaces] guid is null")
            return
        }

        RequestCounter.clear()
        RequestCounter.setCount(groupInfosToCreateSpace.size)
        groupInfosToCreateSpace.forEach { groupInfo: GroupInfo ->
            groupInfo.groupId?.let { groupId ->
                GroupShareHelper.requestSpaceCreation(
                    groupId,
                    SpaceCreateCallback(groupInfo, service, spaceList ?: emptyList(), groupInfoList, guid),
                    groupInfo.groupName
                )
            }
        }
    }
}
