/*
 * Logs the result of deleting shared DataSync data. Status code 1 is logged as a successful
 * delete; any other code sends its status message to ErrorLogger.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.log2.AppLogger
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncApi
import com.samsung.android.sdk.mobileservice.social.datasync.result.DataSyncResult
import moneta.parcel.ErrorLogger

private const val TAG = "MainListPresenter"

class DataSyncDeleteCallback : DataSyncApi.DataSyncResultCallback {
    override fun onResult(dataSyncResult: DataSyncResult) {
        if (dataSyncResult.status.code == 1) {
            AppLogger.logDebug(TAG, "DataSync Deleted")
        } else {
            ErrorLogger.log("Failed to delete shared DataSync : ", dataSyncResult.status.message, TAG)
        }
    }
}
