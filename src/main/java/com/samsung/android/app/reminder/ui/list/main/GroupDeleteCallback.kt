/*
 * Logs the result of deleting a shared group. Status code 1 is logged as a successful delete; any
 * other code sends its status message to ErrorLogger.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.log2.AppLogger
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import moneta.parcel.ErrorLogger

private const val TAG = "MainListPresenter"

class GroupDeleteCallback : GroupApi.GroupResultCallback<BooleanResult> {
    override fun onResult(booleanResult: BooleanResult) {
        val status = booleanResult.status
        if (status.code == 1) {
            AppLogger.logInfo(TAG, "Shared Group Deleted")
        } else {
            ErrorLogger.log(" failed to delete shared group : ", status.message, TAG)
        }
    }
}
