/*
 * Serves one SubScreenActivity by reacting to screen and local alert broadcasts. Screen on and off
 * events update the screen state of the shared SubScreenHelper, which is created on first use with
 * this activity. A screen-on that follows a recorded screen-off can start the sub-screen activity
 * through the helper's controller. Alert complete, stop, escape and snooze broadcasts finish the
 * activity when they name its uuid.
 */
package alarm.subscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import app.log2.Logger2
import app.reminder.calllog.LogUtils

import com.samsung.android.app.reminder.ui.alarm.fullscreenview.subscreen.SubScreenActivity

import app.prefs2.DebugLog

import java.util.Optional

class SubScreenReceiver(val activity: SubScreenActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A null action ends handling without logging.
        val action = LogUtils.getIntentAction(context, intent, "context", "intent") ?: return
        Logger2.logInfo("SubScreenActivity", "[onReceive] action: $action")
        when (action) {
            Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF -> {
                Logger2.logInfo("SubScreenActivity", "screen on or off")
                Logger2.logInfo("SubScreenHelper", "getInstance")
                // The shared helper is created once, with this receiver's activity. Later
                // receivers reuse it, so it keeps the activity it was first built with.
                if (SubScreenHelper.INSTANCE == null) {
                    SubScreenHelper.INSTANCE =
                        SubScreenHelper(activity)
                }
                val helper = SubScreenHelper.INSTANCE
                if (helper != null) {
                    val requester = helper.handler
                    if (requester != null) {
                        // 2: screen on, 1: screen off
                        val newState = if (action == Intent.ACTION_SCREEN_ON) {
                            2
                        } else {
                            1
                        }
                        // The cast throws if the handler's target is not a SubScreenHelper.
                        val helperTarget = requester.target as SubScreenHelper
                        val sessionId = helperTarget.state
                        DebugLog.log(sessionId, "preScreenState : ", "SubScreenHelper")
                        // For example, a recorded state of 1 followed by screen-on sets state 2
                        // and starts the activity. A second screen-on finds 2 and does nothing,
                        // and a screen-off always records 1. The package check must also pass.
                        if (newState == 2 &&
                            sessionId == 1 &&
                            TextUtils.equals(helperTarget.packageName, helperTarget.context.packageName)
                        ) {
                            Logger2.logInfo("SubScreenHelper", "onDisplayChanged - startSubScreenActivity")
                            helperTarget.state = 2
                            // A null controller skips the start while the state stays 2.
                            Optional.ofNullable(helperTarget.controller)
                                .ifPresent(StartActivityAction()::invoke)
                        } else if (newState == 1) {
                            helperTarget.state = 1
                        }
                    }
                }
            }
            "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_COMPLETE",
            "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_STOP",
            "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_ESCAPE",
            "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_SNOOZE" -> {
                val targetUuid = intent.getStringExtra("uuid")
                val uuidList = intent.getStringArrayListExtra("uuidList")
                val alertUuid = activity.uuid
                // An activity without a uuid is never finished. Otherwise either extra can match:
                // uuid "a" with uuidList ["a", "b"] finishes it, as does a uuid extra equal to
                // "a".
                if (alertUuid != null &&
                    (alertUuid == targetUuid || (uuidList != null && uuidList.contains(alertUuid)))
                ) {
                    activity.finish()
                }
            }
        }
    }
}
