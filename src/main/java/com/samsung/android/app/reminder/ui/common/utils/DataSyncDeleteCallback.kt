/*
 * Receives the outcome of a shared DataSync delete and only logs it; nothing is retried or
 * returned to the caller.
 */
package com.samsung.android.app.reminder.ui.common.utils

import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncApi
import com.samsung.android.sdk.mobileservice.social.datasync.result.DataSyncResult
import app.log2.Logger2
import moneta.parcel.ErrorLogger

public class DataSyncDeleteCallback : DataSyncApi.DataSyncResultCallback {
    public override fun onResult(res: DataSyncResult) {
        val status = res.status
        val errCode = status.code
        // Only status code 1 counts as deleted; any other code logs the status message.
        if (errCode == 1) {
            Logger2.logDebug("GroupShareUtils", "DataSync Deleted")
        } else {
            val errorMsg = status.message
            ErrorLogger.log("Failed to delete shared DataSync : ", errorMsg, "GroupShareUtils")
        }
    }
}
