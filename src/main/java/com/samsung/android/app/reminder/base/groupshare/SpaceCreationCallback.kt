/*
 * Continues group creation once the shared space exists. It builds a SpaceCategory from the
 * returned space and the group, saves it through the sync repository, points widgets at the new
 * space id, and upserts the space's color and icon to data sync. The save reports to
 * SpaceSavedCallback, which moves the reminders, so the chain runs from GroupCreationCallback
 * through here to SpaceSavedCallback and then SpaceSyncCallback. A null result or a non-1 status
 * only logs and stops.
 */
package com.samsung.android.app.reminder.base.groupshare

import app.log2.AppLogger
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.TaskMarker
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncRequest
import com.samsung.android.sdk.mobileservice.social.datasync.ReminderSpace
import com.samsung.android.sdk.mobileservice.social.group.Group
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceResult
import app.list.category.GroupShareUpsertCallback
import widget.WidgetUpdater
import app.model.SyncRepository

class SpaceCreationCallback(
    private val group: Group,
    private val colorId: Int,
    private val drawableId: Int,
    private val isPin: Boolean,
    private val spaceRepository: TaskMarker,
    private val spaceId: String,
    private val repository: ListenerMarker,
    private val index: Long
) : ShareApi.SpaceResultCallback {

    override fun onResult(result: SpaceResult?) {
        if (result == null) {
            AppLogger.logInfo(GroupShareHelper.TAG, "Group Creation, spaceResult is null")
            return
        }

        if (result.status.code == 1) {
            AppLogger.logInfo(GroupShareHelper.TAG, "Group Creation, createSpace success for group:" + group.groupId)
            val space = result.result

            // The literal arguments are the same for every space created here; the member count
            // comes from the group's active members, not from the space.
            val spaceCategory = SpaceCategory(space.spaceId, space.groupId,
                    1, space.title,
                    space.contentUpdatedTime, 1,
                    group.activeMemberCount, null, 0, -1, colorId,
                    drawableId,
                    isPin)

            val callback = SpaceSavedCallback(repository, spaceId, group, spaceCategory, index)
            (spaceRepository as SyncRepository).createSpace(spaceCategory, callback)

            // Here spaceId is still the constructor value, the id the reminders are filed under,
            // so widgets showing it are switched to the new space id.
            WidgetUpdater.updateWidgetSpaceId(AppContextHolder.getContext(), spaceId, spaceCategory.spaceId)

            val groupId = spaceCategory.groupId
            // This local val shadows the constructor spaceId from here on, so the ReminderSpace
            // below gets the new id.
            val spaceId = spaceCategory.spaceId

            val reminderSpace = ReminderSpace(groupId, spaceId,
                    colorId, drawableId)

            // The upsert is sent right after createSpace is called, without waiting for the save
            // callback.
            val dataSyncRequest = DataSyncRequest(arrayListOf(reminderSpace))
            val upsertCallback = GroupShareUpsertCallback(space, group)
            GroupShareHelper.requestDataSyncSpaceUpsert(dataSyncRequest, upsertCallback)
        } else {
            AppLogger.logError(GroupShareHelper.TAG, "Group Creation, createSpaces failed for group:" + group.groupId)
        }
    }
}
