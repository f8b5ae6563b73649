/*
 * Forwards every received intent, with its extras, to the app's ReminderReceiver as an explicit
 * REGISTER broadcast. It does this by rewriting the action and component of the same intent object
 * and sending it again.
 */
package com.samsung.android.app.reminder.data.eventreceiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class ShareViaReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.action = "com.samsung.android.app.reminder.action.REGISTER"
        intent.component = ComponentName(context, "com.samsung.android.app.reminder.ui.eventreceiver.ReminderReceiver")
        context.sendBroadcast(intent)
    }
}
