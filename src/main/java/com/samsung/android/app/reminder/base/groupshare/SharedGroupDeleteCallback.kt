/*
 * Logs the outcome of deleting a shared group, as GroupCreationCallback requests when every
 * invitee was excluded; status code 1 counts as success, and any other code is logged as an error
 * with the status message.
 */
package com.samsung.android.app.reminder.base.groupshare

import app.log2.AppLogger
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus
import com.samsung.android.sdk.mobileservice.social.group.GroupApi

class SharedGroupDeleteCallback : GroupApi.GroupResultCallback<BooleanResult> {
    override fun onResult(booleanResult: BooleanResult) {
        val status: CommonResultStatus = booleanResult.status
        if (status.code == 1) {
            AppLogger.logDebug(GroupShareHelper.TAG, "Shared Group Deleted")
        } else {
            AppLogger.logError(GroupShareHelper.TAG, """ failed to delete shared group : ${status.message}""")
        }
    }
}
