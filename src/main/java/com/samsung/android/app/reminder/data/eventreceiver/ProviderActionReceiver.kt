/*
 * Handles the complete-reminder broadcast by asking the reminder repository to sync the reminder
 * named by the uuid extra as a local change. Any other action is only logged.
 */
package com.samsung.android.app.reminder.data.eventreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log2.Logger2
import repository.ReminderRepository
import app.reminder.calllog.LogUtils
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import repositories.RepositoryProvider

class ProviderActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The logged action comes from LogUtils, but the check below reads intent.action directly.
        Logger2.logInfo(TAG, "[onReceive] action: " + LogUtils.getIntentAction(context, intent, "context", "intent"))
        val action = intent.action
        if (action != null && action.hashCode() == -2010849740
            && action == "com.samsung.android.app.reminder.action.CompleteReminder"
        ) {
            (RepositoryProvider.getReminderRepository(context) as ReminderRepository).syncReminder(
                intent.getStringExtra("uuid") ?: return, RequestType.LOCAL
            )
        }
    }

    companion object {
        private const val TAG = "ProviderActionReceiver"
    }
}
