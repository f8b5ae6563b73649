/*
 * Handles the result of creating a space for the owner group. Status code 1 counts as success; any
 * other code stops the service with the status message. On success, a SpaceCategory is built from
 * the returned space, titled via SpaceUtils from the owner, and flagged by whether the title
 * matches among list2's groups for groupId. The category is then saved through the reminder
 * repository. SyncCategoriesCallback receives the service, list1, list2 and groupId.
 */
package app.groupshare

import app.log2.Logger2
import repositories.RepositoryProvider
import repository.ReminderRepository
import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceResult

class SpaceCreateCallback(
    val owner: GroupInfo,
    val service: GroupShareService,
    val list1: List<Any>,
    val list2: List<Any>,
    val groupId: String
) : ShareApi.SpaceResultCallback {
  override fun onResult(spaceResult: SpaceResult) {
    val status = spaceResult.status
    if (status.code == 1) {
      Logger2.logInfo("Group-GroupShareService", "MSG_REQUEST_SPACE_LIST createSpaces success for group:${owner.groupId}")
      val result = spaceResult.result
      val list = list2
      // The ids and contentUpdatedTime come from the created space, while memberCount comes from
      // the owner GroupInfo.
      val category2 = SpaceCategory(
          result.spaceId,
          result.groupId,
          1,
          SpaceUtils.getSpaceDisplayTitle(listOf(owner), result),
          result.contentUpdatedTime,
          SpaceUtils.isGroupTitleEqual(list as List<GroupInfo>, result, groupId),
          owner.memberCount,
          null,
          0L,
          -1L,
          0,
          0,
          false
      )
      val repository = RepositoryProvider.getReminderRepository(service.applicationContext) as ReminderRepository
      val callback =
          SyncCategoriesCallback(service, list1, list, groupId)
      repository.updateSpaceCategory(category2, callback)
      return
    }
    service.stopWithMessage("MSG_REQUEST_SPACE_LIST createSpaces fail:${status.message}")
  }
}
