/*
 * Handles local alert broadcasts for the popup service held in service. A snooze action either
 * snoozes the popup or hides it. A complete action runs the completion button path, and two stop
 * actions share one hide path. When the request's uuid matches service.uuid and the broadcast came
 * from a gear device, the popup saves its continuity and hides without doing anything else.
 * Broadcasts with a null action, or with any other action, are ignored.
 */
package app.alarm2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.log2.AppLogger
import com.samsung.android.app.reminder.base.utils.LogUtils
import com.samsung.android.app.reminder.ui.alarm.popupview.AlarmPopupService

class AlarmActionReceiver(val service: AlarmPopupService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action != null) {
            val isActionFromGear = intent.getBooleanExtra("isActionFromGear", false)
            val isActionFromWelnetix = intent.getBooleanExtra("isActionFromWelnetix", false)
            AppLogger.logInfo("AlarmPopupService", "[AlertReceiver] onReceive action: $action / isActionFromGear: $isActionFromGear / isActionFromWelnetix: $isActionFromWelnetix")
            // Each branch matches on the action's hash and then checks the exact string, returning
            // if the hash matched a different action.
            when (action.hashCode()) {
                -1066993282 -> {
                    if (action != "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_SNOOZE") return
                    val uuid = intent.getStringExtra("uuid")
                    // The extra is in minutes and defaults to 15, so 15 × 60000 gives 900000 ms.
                    val snoozeTime = intent.getIntExtra("snoozeTimeMins", 15) * 60000L
                    LogUtils.logWithTag("ACTION_LOCAL_ALERT_SNOOZE ", service.uuid, " / ", uuid, "AlarmPopupService")

                    // Only a gear-originated broadcast for the same uuid takes this path. Any
                    // other snooze falls through and snoozes whatever alert the service currently
                    // holds, without checking the uuid.
                    if (TextUtils.equals(service.uuid, uuid) && isActionFromGear) {
                        val popupView = service.popupView
                        popupView?.saveContinuity()
                        val popupView2 = service.popupView
                        if (popupView2 != null) {
                            popupView2.animateForHide()
                            return
                        }
                        return
                    }
                    // snoozeTimeMillis must be set before snooze(), because snooze() reads it both
                    // for the service request and for the restart time.
                    val alertData = service.alertData
                    alertData?.snoozeTimeMillis = snoozeTime
                    alertData?.snooze()
                    return
                }

                -167767343 -> {
                    if (action != "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_COMPLETE") return
                    val uuid = intent.getStringExtra("uuid")
                    LogUtils.logWithTag("ACTION_LOCAL_ALERT_COMPLETE ", service.uuid, " / ", uuid, "AlarmPopupService")

                    if (TextUtils.equals(service.uuid, uuid) && isActionFromGear) {
                        val popupView3 = service.popupView
                        popupView3?.saveContinuity()
                        val popupView4 = service.popupView
                        popupView4?.animateForHide()
                        return
                    }
                    val alertData2 = service.alertData
                    if (alertData2 != null) {
                        val alertPopupView = alertData2.view
                        // Continuity is saved first, then type 1 is sent through
                        // startButtonAction, then the popup hides. Nothing happens when no alert
                        // data is held.
                        alertPopupView.saveContinuity()
                        alertData2.startButtonAction(1)
                        alertPopupView.animateForHide()
                        return
                    }
                    return
                }

                // Both stop actions end their branch without returning, so only they reach the
                // shared stop handling after the when block.
                669285786 -> {
                    if (action != "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_STOP") return
                }

                920597666 -> {
                    if (action != "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_STOP_ALARM_SERVICE") return
                }
                else -> return
            }
            val uuid2 = intent.getStringExtra("uuid")
            val uuidList = intent.getStringArrayListExtra("uuidList")
            LogUtils.logWithTag("ACTION_LOCAL_ALERT_STOP ", service.uuid, " / ", uuid2, "AlarmPopupService")

            val currentUuid = service.uuid
            // Nothing is hidden unless a uuid and a popup view are both present.
            if (currentUuid != null && service.popupView != null) {
                // A match on the single uuid extra or on membership in uuidList both count, so one
                // broadcast can name several uuids.
                if (currentUuid == uuid2 || (uuidList != null && uuidList.contains(service.uuid))) {
                    // Continuity is saved only for gear-originated stops, but the popup hides
                    // either way.
                    if (isActionFromGear) {
                        val popupView5 = service.popupView
                        popupView5?.saveContinuity()
                    }
                    val popupView6 = service.popupView
                    popupView6?.animateForHide()
                }
            }
        }
    }
}
