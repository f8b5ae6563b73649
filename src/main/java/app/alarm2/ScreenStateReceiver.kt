/*
 * Reacts to screen-off and shutdown broadcasts by hiding the alarm popup or stopping its service.
 * Screen off is ignored during a VoIP or regular call, and also when any display carries flag
 * 0x20000. Otherwise a feature check decides between waking the screen and closing the popup. A
 * closing popup goes away through its hide animation when a view exists, and by stopping the
 * service directly when it does not.
 */
package app.alarm2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import app.device.DeviceFeature
import app.network.ResponseHelper
import app.util4.AlarmUtils
import com.samsung.android.app.reminder.ui.alarm.popupview.AlarmPopupService
import moneta.parcel.ErrorLogger

class ScreenStateReceiver(val service: AlarmPopupService) : BroadcastReceiver() {
    override fun onReceive(context1: Context, intent: Intent) {
        val action = intent.action
        ErrorLogger.log("onReceive() : action = ", action, "AlarmPopupService")
        // Falls back to the application context when no display context has been set, so the later
        // branches always have one.
        if (service.displayContext == null) {
            service.displayContext = service.applicationContext
        }
        val displayContext = service.displayContext

        if (displayContext != null) {
            if (action == "android.intent.action.SCREEN_OFF") {
                if (!AlarmUtils.isInVoipCall(displayContext) && !AlarmUtils.isInCallState(displayContext)) {
                    val displayManager = displayContext.getSystemService("display") as DisplayManager
                    // Stays true only when no display carries flag 0x20000
                    var isScreenOn = true
                    val displays = displayManager.displays
                    for ( display in ResponseHelper.iterateArray(displays)) {
                        isScreenOn = display.flags and 0x20000 <= 0
                        if (!isScreenOn) break
                    }
                    if (isScreenOn) {
                        if (DeviceFeature.isEnabled()) {
                            service.wakeScreenIfNeeded()
                            return
                        }
                        // When stopPopupService is set the alert just closes; otherwise
                        // isStartFullscreenAlert is set before closing.
                        val z = service.stopPopupService
                        if (z) {
                            val popupView = service.popupView
                            if (popupView != null) {
                                popupView.animateForHide()
                                return
                            }
                        }
                        if (z) {
                            service.stopSelf()
                            return
                        }
                        service.isStartFullscreenAlert = true
                        val popupView2 = service.popupView
                        if (popupView2 != null) {
                            popupView2.animateForHide()
                            return
                        } else {
                            service.stopSelf()
                            return
                        }
                    }
                    // Returning here also skips the shutdown check, which could not match a
                    // screen-off action anyway.
                    return
                }
            }
            // Reached for shutdown and also for screen off during a call; in the second case this
            // comparison fails and nothing happens.
            if (action == "android.intent.action.ACTION_SHUTDOWN") {
                val popupView3 = service.popupView
                if (popupView3 != null) {
                    popupView3.animateForHide()
                } else {
                    service.stopSelf()
                }
            }
        }
    }

}
