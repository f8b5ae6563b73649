/*
 * Handles the confirm click of a dialog that deletes a shared category. It logs an analytics event
 * and then starts three requests, one after another, without waiting for any of them: fetch the
 * category's space reminders from the repository, ask for the space's data-sync deletion, and ask
 * for the group's deletion. Each request reports to its own callback object, so their results come
 * back independently.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.content.DialogInterface
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncRequest
import com.samsung.android.sdk.mobileservice.social.datasync.ReminderSpace
import repository.ReminderRepository as ReminderRepositoryImpl
import java.util.Collections as ListUtils
import logutil.LogHelper

import java.util.ArrayList

class DeleteGroupCategoryListener(
    private val fragment: MainListFragment,
    private val category: SpaceCategory
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AnalyticsHelper.logEvent(
            fragment.context,
            R.string.share_list_screen_id,
            R.string.share_list_delete_list_event_id
        )
        val presenter = fragment.presenter
        LogHelper.log("deleteGroupCategory ", category.spaceId, "MainListPresenter")
        // spaceId is force-unwrapped. A category with a null spaceId throws NullPointerException
        // after the analytics event is logged but before any request starts.
        val spaceIds = ArrayList(ListUtils.singletonList(category.spaceId!!))
        (presenter.reminderRepository as ReminderRepositoryImpl).fetchSpaceReminders(
            spaceIds,
            DataCallback.RequestType.LOCAL_GROUP_SHARE,
            ShareDeleteCallback(),
            FailureLogCallback()
        )
        // The sync request names exactly one space, which pairs the category's groupId with its
        // spaceId.
        val remRspace = ReminderSpace(category.groupId, category.spaceId)
        val dataSyncRequest: DataSyncRequest = DataSyncRequest(ArrayList(ListUtils.singletonList(remRspace)))
        GroupShareHelper.requestDataSyncDeletion(
            dataSyncRequest,
            DataSyncDeleteCallback()
        )
        GroupShareHelper.requestGroupDeletion(category.groupId, GroupDeleteCallback())
    }
}
