/*
 * Finishes AddCategoryActivity when a group-delete or member-removal push arrives, unless a
 * progress dialog is showing. The listed delete actions finish the screen whatever the group info
 * says. Any other action finishes it only when the received GroupInfo has no group id.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.content.Intent
import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import com.samsung.android.app.reminder.ui.list.ProgressDialogFragment
import app.log2.AppLogger
import java.util.function.Consumer

internal class FinishOnGroupDeleteConsumer(private val activity: AddCategoryActivity, private val intent: Intent) : Consumer<GroupInfo> {
    override fun accept(info: GroupInfo) {
        // While ProgressDialogFragment reports showing, the event is dropped, not deferred.
        if (ProgressDialogFragment.showing) return
        when (intent.action) {
            "com.samsung.android.mobileservice.social.ACTION_GROUP_I_DELETE_PUSH",
            "com.samsung.android.mobileservice.social.ACTION_GENERAL_GROUP_I_DELETE_PUSH",
            "com.samsung.android.mobileservice.social.ACTION_FAMILY_GROUP_I_DELETE_PUSH",
            "com.samsung.android.mobileservice.social.ACTION_GROUP_I_MEMBER_DELETE_PUSH",
            "com.samsung.android.mobileservice.social.ACTION_FAMILY_GROUP_I_MEMBER_DELETE_PUSH",
            "com.samsung.android.mobileservice.social.ACTION_GENERAL_GROUP_I_MEMBER_DELETE_PUSH",
            "com.samsung.android.mobileservice.social.ACTION_FAMILY_GROUP_DELETE_PUSH",
            "com.samsung.android.mobileservice.social.ACTION_GENERAL_GROUP_DELETE_PUSH",
            "com.samsung.android.mobileservice.social.ACTION_GROUP_DELETE_PUSH" -> {
                AppLogger.logInfo(TAG, "finish by br")
                activity.finish()
            }
            else -> {
                // For any other action, a missing group id is taken to mean the group is gone.
                if (info.groupId == null) {
                    AppLogger.logInfo(TAG, "finish by br")
                    activity.finish()
                }
            }
        }
    }

    companion object {
        /**
         * Logs under the activity's tag, not this class name.
         */
        private const val TAG = "AddCategoryActivity"
    }
}
