/*
 * Receives the outcome of a shared group delete and only logs it; nothing is retried or returned
 * to the caller.
 */
package com.samsung.android.app.reminder.ui.common.utils

import com.samsung.android.sdk.mobileservice.common.result.BooleanResult
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import app.log2.Logger2
import moneta.parcel.ErrorLogger

public class GroupDeleteCallback : GroupApi.GroupResultCallback<BooleanResult> {
    public override fun onResult(res: BooleanResult) {
        val status = res.status
        val errCode = status.code
        // Only status code 1 counts as deleted; any other code logs the status message.
        if (errCode == 1) {
            Logger2.logDebug("GroupShareUtils", "Shared Group Deleted")
        } else {
            val errorMsg = status.message
            ErrorLogger.log(" failed to delete shared group : ", errorMsg, "GroupShareUtils")
        }
    }
}
