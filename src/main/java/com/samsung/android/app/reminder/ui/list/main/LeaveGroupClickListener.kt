/*
 * Runs whenever any dialog button is clicked, because `which` is ignored. It records an analytics
 * event and asks the repository to load the category's space reminders locally under the
 * group-share request type, with delete and failure callbacks. It then asks the group API to leave
 * the category's group. The repository request goes out before the group API null check, so it
 * still runs when the group API is missing.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.analytics.SamsungAnalyticsHelper
import android.content.DialogInterface
import com.samsung.android.app.reminder.ui.list.main.FailureLogCallback as RequestErrorCallback
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.type.SpaceCategory
import repository.ReminderRepository as ReminderRepositoryImpl
import moneta.parcel.ErrorLogger
import app.log2.AppLogger as LogUtil

public class LeaveGroupClickListener(
    val fragment: MainListFragment,
    val category: SpaceCategory
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        SamsungAnalyticsHelper.logEvent(fragment.context, 2131953222, 2131952316)
        val presenter = fragment.presenter
        ErrorLogger.log("leaveGroupCategory ", category.spaceId, "MainListPresenter")
        // spaceId is asserted non-null, so a category without one throws before any request is
        // made.
        val spaceIds = arrayListOf(category.spaceId!!)
        (presenter.reminderRepository as ReminderRepositoryImpl).fetchSpaceReminders(
            spaceIds,
            RequestType.LOCAL_GROUP_SHARE,
            ShareDeleteCallback(),
            RequestErrorCallback()
        )
        val groupId = category.groupId
        val listener = GroupDeleteCallback()
        if (GroupShareHelper.groupApi == null) {
            LogUtil.logError("Group-GroupShareHelper", "requestLeaveGroup : mGroupApi is null")
            return
        }
        LogUtil.logDebug("Group-GroupShareHelper", "requestLeaveGroup")
        GroupShareHelper.groupApi!!.requestLeave(groupId, listener)
    }
}
