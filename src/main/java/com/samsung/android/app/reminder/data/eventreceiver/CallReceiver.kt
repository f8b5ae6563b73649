/*
 * Reacts to phone-state broadcasts by registering one call log content observer. This happens only
 * when a call goes off-hook or idle, active call reminders exist, and READ_CALL_LOG is granted.
 * The registered flag and observer in CallLogObserverManager are read and written under its LOCK,
 * so concurrent broadcasts register at most one observer. A null or other action ends at the
 * wrong-action log.
 */
package com.samsung.android.app.reminder.data.eventreceiver

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.CallLog
import android.telephony.TelephonyManager
import app.log2.Logger2
import repository.ReminderRepository
import app.reminder.calllog.CallLogObserver
import app.reminder.calllog.CallLogObserverManager
import app.reminder.calllog.LogUtils
import repositories.RepositoryProvider

class CallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = LogUtils.getIntentAction(context, intent, "context", "intent")
        if (action != null) {
            // The branch runs only if both the hashCode and the string equality match, so a
            // colliding hash alone cannot select it.
            when (action.hashCode()) {
                -1326089125 -> if (action == "android.intent.action.PHONE_STATE") {
                    // A missing state becomes an empty string, which fails both checks below and
                    // drops the broadcast. A ringing state is dropped the same way, with no log.
                    val state = intent.getStringExtra("state") ?: ""
                    if (state != TelephonyManager.EXTRA_STATE_OFFHOOK && state != TelephonyManager.EXTRA_STATE_IDLE) {
                        return
                    }
                    Logger2.logInfo(TAG, "[onReceive] state: $state")
                    synchronized(CallLogObserverManager.LOCK) {
                        if (CallLogObserverManager.registered) {
                            Logger2.logDebug(TAG1, "[register] Skip, observer already registered")
                            return
                        } else if (context.checkSelfPermission(Manifest.permission.READ_CALL_LOG)
                            == PackageManager.PERMISSION_GRANTED
                        ) {
                            val reminders =
                                (RepositoryProvider.getReminderRepository(context) as ReminderRepository).getActiveCallReminders()
                            if (reminders.isEmpty()) {
                                Logger2.logDebug(TAG1, "[register] Empty active call Reminders")
                                return
                            }
                            val observer = CallLogObserver(state)
                            Logger2.logInfo(TAG1, "[register] Call log observer for " + reminders.size + " Reminders")
                            // notifyForDescendants is true, so a change to any URI under the call
                            // log content URI reaches the observer.
                            context.contentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, observer)
                            CallLogObserverManager.observer = observer
                            // While this flag stays true, every later PHONE_STATE broadcast skips
                            // registration.
                            CallLogObserverManager.registered = true
                            return
                        } else {
                            Logger2.logWarn(TAG1, "[register] permission not granted")
                            return
                        }
                    }
                }
            }
        }
        LogUtils.logMessage("[onReceive] wrong action: ", intent.action, TAG)
    }

    companion object {
        private const val TAG = "CallReceiver"
        private const val TAG1 = "CallLogObserverManager"
    }
}
