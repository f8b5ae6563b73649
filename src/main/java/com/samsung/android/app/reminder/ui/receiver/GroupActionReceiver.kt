/*
 * Handles a broadcast that carries a group invitation reply from a watch. It checks the intent,
 * reads a JSON request model from the extras and, for the "action_group" subject, runs accept or
 * decline on an IO coroutine. GroupActions performs the membership change, and
 * GroupNotificationManager removes the invitation notification only when that change reports
 * success.
 */
package com.samsung.android.app.reminder.ui.receiver

import logging.Logger as ReminderLog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.app.reminder.gear.wearos.contract.GroupRequestModel
import com.samsung.android.app.reminder.ui.list.group.GroupActions
import com.samsung.android.app.reminder.ui.notification.util.GroupNotificationManager
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moneta.parcel.ErrorLogger

class GroupActionReceiver : BroadcastReceiver() {
    
    override fun onReceive(context: Context?, intent: Intent?) {
        // Both parameters are nullable by signature, and if either is missing handling ends with
        // only a log line.
        if (context == null || intent == null) {
            ReminderLog.info("GroupActionReceiver", "Context or Intent is null!")
            return
        }

        val action: String? = intent.action
        if (action == null) {
            ReminderLog.info("GroupActionReceiver", "Action is null!")
            return
        }

        // Only the wear data action is handled; any other action falls through and does nothing.
        when (action) {
            "com.samsung.android.app.reminder.WEAR_DATA_RECEIVED" -> {
                val subject: String? = intent.getStringExtra("subject")
                ReminderLog.info("GroupActionReceiver", "[WearOS] subject: $subject")
                if ("action_group" == subject) {
                    val groupRequestModelJson: String? = intent.getStringExtra("request_model_json")
                    // Gson returns null when the extra is absent, and the check below turns that
                    // into an early return.
                    val groupRequestModel: GroupRequestModel? = Gson().fromJson(groupRequestModelJson, GroupRequestModel::class.java)
                    if (groupRequestModel == null) {
                        ReminderLog.error("GroupActionReceiver", "[handleGroupAction] groupRequestModel is null")
                        return
                    }
                    val groupId = groupRequestModel.groupId
                    val groupName = groupRequestModel.groupName
                    val model = GroupActions(context)
                    val notiManager = GroupNotificationManager.getInstance(context)
                    // The coroutine runs on a fresh scope, so onReceive returns before the accept
                    // or decline finishes and nothing waits for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // Response 2 declines and response 1 accepts; any other value leaves
                            // both the group and the notification unchanged.
                            if (groupRequestModel.response == 2) {
                                if (model.declineInvitation(groupId)) {
                                    notiManager.cancelGroupNotification(groupId)
                                }
                            } else if (groupRequestModel.response == 1) {
                                if (model.acceptInvitation(Pair(groupId, groupName))) {
                                    notiManager.cancelGroupNotification(groupId)
                                }
                            }
                        } catch (e: Exception) {
                            // Only the message is logged and the exception is not rethrown, so a
                            // failed action leaves the notification in place.
                            ErrorLogger.logError("Error handling group action: ", e.message, "GroupActionReceiver")
                        }
                    }
                }
            }
        }
    }
}
