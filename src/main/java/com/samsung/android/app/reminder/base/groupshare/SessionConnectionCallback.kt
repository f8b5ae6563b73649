/*
 * Handles the outcome of connecting the mobile service session and updates shared state in
 * GroupShareHelper. Both paths clear the connecting flag. A partial or failed connection drops all
 * four API handles and notifies the registered connection callback. A full connection starts API
 * setup on an IO coroutine.
 */
package com.samsung.android.app.reminder.base.groupshare

import com.samsung.android.sdk.mobileservice.SeMobileServiceSession
import kotlinx.coroutines.launch
import app.log2.Logger2

class SessionConnectionCallback : SeMobileServiceSession.ConnectionResultCallback {
    override fun onSuccess(serviceStatus: HashMap<String, Int>, success: Boolean) {
        Logger2.logInfo("Group-GroupShareHelper", "connectSession onSuccess() allServiceConnected : $success")
        GroupShareHelper.connecting = false
        if (!success) {
            // The status map is read only for logging, so a missing key just logs null.
            val integer = serviceStatus["AuthService"]
            val integer2 = serviceStatus["SocialService"]
            Logger2.logError("Group-GroupShareHelper", "connectSession AuthService state: $integer")
            Logger2.logError("Group-GroupShareHelper", "connectSession SocialService state: $integer2")
            GroupShareHelper.authApi = null
            GroupShareHelper.shareApi = null
            GroupShareHelper.groupApi = null
            GroupShareHelper.dataSyncApi = null
            GroupShareHelper.connectionCallback?.onFailure()
        } else {
            // Setup runs in a new coroutine that nothing here holds, so this callback returns
            // before initApis finishes.
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { GroupShareHelper.initApis() }
        }
    }

    override fun onFailure(reason: Int) {
        Logger2.logError("Group-GroupShareHelper", "connectSession onFailure. reason is $reason")
        GroupShareHelper.connecting = false
        GroupShareHelper.connectionCallback?.onFailure()
        GroupShareHelper.authApi = null
        GroupShareHelper.shareApi = null
        GroupShareHelper.groupApi = null
        GroupShareHelper.dataSyncApi = null
    }
}
