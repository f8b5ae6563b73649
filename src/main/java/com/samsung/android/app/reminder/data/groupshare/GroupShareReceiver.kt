/*
 * Handles group-share broadcasts. An account sign-out clears all group share data. An item add,
 * update or delete push binds GroupShareService with a sync intent for the pushed space id. A null
 * action, or a pending network dialog, stops all handling.
 */
package com.samsung.android.app.reminder.data.groupshare

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.groupshare.GroupShareIntentFactory
import app.groupshare.GroupShareServiceConnection
import app.groupshare.GroupShareUtils
import app.log2.Logger2
import app.reminder.calllog.LogUtils
import app.reminder.util.NetworkUtils

class GroupShareReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (LogUtils.getIntentAction(context, intent, "context", "intent") == null) {
            return
        }
        Logger2.logInfo(TAG, "action: " + intent.action)
        // Returning here drops the broadcast entirely whenever a network dialog would be shown,
        // including a sign-out.
        if (NetworkUtils.shouldShowNetworkDialog(context)) {
            return
        }
        when (intent.action) {
            "com.samsung.android.mobileservice.auth.ACTION_ACCOUNT_SIGN_OUT_COMPLETED" -> GroupShareUtils.clearGroupShareData(
                context,
                "allGroups"
            )
            "com.samsung.android.mobileservice.social.ACTION_SHARE_ADD_ITEM_PUSH", "com.samsung.android.mobileservice.social.ACTION_SHARE_UPDATE_ITEM_PUSH", "com.samsung.android.mobileservice.social.ACTION_SHARE_DELETE_ITEM_PUSH" -> {
                val str = intent.getStringExtra("space_id")
                val applicationContext = context.applicationContext
                // The sync needs both a space id and the application context, which keeps the
                // binding independent of the receiver's own context.
                if (TextUtils.isEmpty(str) || applicationContext == null) {
                    Logger2.logError(
                        "Group-GroupShareUtils",
                        "spaceId or context is null"
                    )
                    return
                }
                val bind = GroupShareIntentFactory.createSyncIntent(applicationContext, str, false)
                // A null sync intent from the factory leaves nothing to bind, so the push is
                // ignored.
                if (bind == null) {
                    return
                }
                Logger2.logDebug("Group-GroupShareUtils", "bind GroupShareService")
                // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not
                // running. The connection object is given the same intent.
                applicationContext.bindService(
                    bind, GroupShareServiceConnection(applicationContext, bind), 1
                )
            }
            else -> LogUtils.logMessage("Unexpected action: ", intent.action.toString(), TAG)
        }
    }

    companion object {
        private const val TAG = "Group-GroupShareReceiver"
    }
}
