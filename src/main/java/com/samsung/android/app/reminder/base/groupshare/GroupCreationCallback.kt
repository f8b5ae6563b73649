/*
 * Handles the answer to a group invitation request and decides whether group sharing goes on. A
 * status code of 1 with at least one invitee kept hands the group to SpaceCreationCallback, which
 * carries the color, icon, pin flag, repositories, title and sync index into the later callbacks.
 * When every invitee was excluded, a toast names the first of them, GroupShareHelper is asked to
 * delete both the data sync entry and the group, and the category is stored as a local space. Any
 * other status shows a generic failure toast, and every toast is launched on the main dispatcher.
 */
package com.samsung.android.app.reminder.base.groupshare

import com.samsung.android.app.reminder.R

import app.log2.AppLogger
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.TaskMarker
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncRequest
import com.samsung.android.sdk.mobileservice.social.datasync.ReminderSpace
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import com.samsung.android.sdk.mobileservice.social.group.result.GroupInvitationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.ToastUtils
import com.samsung.android.app.reminder.model.repository.DataCallback
import repository.ReminderRepository

class GroupCreationCallback(
    private val memberCount: Int,
    private val spaceTitle: String,
    private val syncIndex: Long,
    private val colorId: Int,
    private val drawableId: Int,
    private val spaceCategory: SpaceCategory,
    private val repository: ListenerMarker,
    private val spaceRepository: TaskMarker
) : GroupApi.GroupResultCallback<GroupInvitationResult> {

    override fun onResult(groupInvitationResult: GroupInvitationResult) {
        val it = groupInvitationResult

        AppLogger.logInfo(GroupShareHelper.TAG, "Message : ${it.displayMessage}")
        AppLogger.logInfo(GroupShareHelper.TAG, "Group : ${it.group}")

        if (it.status.code == 1) {
            // All invitees were excluded, so the new group and its data sync entry are deleted again
            if (it.excludedMembers.size == memberCount) {
                val excludedMember = it.excludedMembers[0]
                // Only the first excluded member is named; with several members the plural string
                // gets memberCount as its quantity plus memberCount - 1 as the count of the rest,
                // so 3 members give quantity 3 and the number 2.
                val message = if (memberCount == 1) {
                    AppContextHolder.getContext().getString(R.string.group_creation_one_name,
                            excludedMember.optionalId)
                } else {
                    AppContextHolder.getContext().resources.getQuantityString(R.plurals.group_creation_failt_all,
                            memberCount,
                            excludedMember.optionalId,
                            (memberCount - 1))
                }

                CoroutineScope(Dispatchers.Main).launch {
                    showGroupCreatedMessage(message)
                }
                val group = it.group
                // The deletions and the local save happen only when the result carries a group;
                // without one, only the toast is shown.
                if (group != null) {
                    val groupId = group.groupId
                    val reminderSpace = ReminderSpace(groupId, spaceTitle)
                    // The sync entry is identified by the group id and spaceTitle; this request
                    // and the group deletion are sent back to back without waiting, and both
                    // callbacks only log.
                    GroupShareHelper.requestDataSyncDeletion(DataSyncRequest(arrayListOf(reminderSpace)), SharedDataDeleteCallback())
                    GroupShareHelper.requestGroupDeletion(it.group.groupId, SharedGroupDeleteCallback())
                    // The local save is launched on the IO dispatcher and does not wait for either
                    // deletion request.
                    CoroutineScope(Dispatchers.IO).launch {
                        saveGroupCreatedSpace(repository, spaceCategory)
                    }
                }
            } else {
                val group = it.group
                // spaceTitle goes into SpaceCreationCallback's spaceId position, where later steps
                // use it as the id of the space the reminders currently belong to.
                GroupShareHelper.requestSpaceCreation(
                        group.groupId,
                        SpaceCreationCallback(group, colorId, drawableId, spaceCategory.isPin
                                , spaceRepository, spaceTitle, repository, syncIndex), group.groupName)
            }
        } else {
            val message = AppContextHolder.getContext().getString(R.string.group_creation_fail)
            CoroutineScope(Dispatchers.Main).launch {
                showGroupCreationFailure(message)
            }
        }
    }

    private fun showGroupCreatedMessage(message: String) {
        ToastUtils.showToast(AppContextHolder.getContext(), message)
    }

    private fun showGroupCreationFailure(message: String) {
        ToastUtils.showToast(AppContextHolder.getContext(), message)
    }

    /**
     * The group was deleted again, so the (renamed) category is kept as a local space.
     */
    private fun saveGroupCreatedSpace(repository: ListenerMarker, spaceCategory: SpaceCategory) {
        (repository as ReminderRepository).updateSpaceCategory(spaceCategory, DataCallback.RequestType.LOCAL, null)
    }
}
