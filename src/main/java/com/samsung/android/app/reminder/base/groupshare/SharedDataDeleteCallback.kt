/*
 * Logs the outcome of a shared data sync deletion: status code 1 is logged as success, and any
 * other code is logged as an error with its message. No state changes.
 */
package com.samsung.android.app.reminder.base.groupshare

import app.log2.AppLogger
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncApi
import com.samsung.android.sdk.mobileservice.social.datasync.result.DataSyncResult

class SharedDataDeleteCallback : DataSyncApi.DataSyncResultCallback {

    override fun onResult(dataSyncResult: DataSyncResult) {
        val status = dataSyncResult.status
        if (status.code == 1) {
            AppLogger.logDebug(GroupShareHelper.TAG, "DataSync Deleted")
        } else {
            AppLogger.logError(GroupShareHelper.TAG, "Failed to delete shared DataSync : " + status.message)
        }
    }
}
