/*
 * Does start-up background work for the main list activity as a Callable and reports whether a
 * social sync was started. It sends the gear-sync command to the provider, initializes UiUtils2,
 * and then checks whether social sync applies. Only if sync is available and GroupShareHelper
 * gives no service setup intent does it clear the group sync state, call syncSocial and return
 * true. Every other path returns false.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.log2.AppLogger
import app.util4.BooleanLog
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.app.reminder.ui.utils.UiUtils2
import reminder.data.ReminderProvider
import repository.ReminderRepository
import java.util.concurrent.Callable

private const val TAG = "MainListActionUtils"
private const val GEAR_SYNC_INIT = "enable_gear_sync"

internal class BackgroundActionTask(private val activity: MainListActivity) : Callable<Boolean> {
    override fun call(): Boolean {
        var result = false

        AppLogger.logInfo(TAG, "initBackgroundAction")

        // The Bundle this provider call returns is ignored.
        activity.contentResolver.call(ReminderProvider.commandUri, GEAR_SYNC_INIT, null, null)
        val context = activity.applicationContext
        UiUtils2.initialize(context, false)
        // Request Social Agent Sync.
        val categorList = (RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository).getSpaceCategoriesByType(1)
        // && binds tighter than ||, so group-sharing support alone is enough to enter this branch,
        // even with no categories.
        if (categorList != null && categorList.isNotEmpty() || GroupShareUtils.isGroupSharingSupported()) {
            val syncAvailable = GroupShareUtils.syncSocialWithStatus(context)
            BooleanLog.logBoolean("requestSocialSync ", "GroupShareUtils", syncAvailable)
            val requested: Boolean
            // A non-null setup intent blocks the request, just as an unavailable sync does.
            if (!syncAvailable || GroupShareHelper.getServiceSetupIntent() != null) {
                requested = false
            } else {
                AppLogger.logInfo("GroupShareUtils", "infoList size: " + GroupShareHelper.getGroupInfoList().size)
                GroupShareUtils.clearGroupSyncState(context)
                requested = true
            }
            if (requested) {
                AppLogger.logInfo(TAG, "initBackgroundAction requestSocialSync")
                GroupShareUtils.syncSocial(context)
                result = true
            } else {
                AppLogger.logInfo(TAG, "initBackgroundAction DONE")
            }
        } else {
            AppLogger.logInfo(TAG, "initBackgroundAction DONE")
        }

        return result
    }
}
