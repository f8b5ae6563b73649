package alertbackground

import android.content.ComponentCallbacks
import app.log2.Logger2
import app.reminder.notify.ReminderNotification
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService

/**
 * This class contains two runnable jobs:
 *   1. For AlertBackgroundSettingsFragment, run() adds the color items to the first color container
 *   2. For AlarmRingtoneService, run() starts the alarm display
 */
class DelayedTask : Runnable {

    /**
     * 0 targets an AlertBackgroundSettingsFragment and 1 targets an AlarmRingtoneService; run()
     * casts delayedTarget based on this value.
     */
    val delayedKind: Int
    val delayedTarget: ComponentCallbacks

    /** Adds the color items to the first color container of the fragment **/
    constructor(fragment: AlertBackgroundSettingsFragment){
        delayedKind = 0
        delayedTarget = fragment
    }
    /** Starts the alarm display of the service **/
    constructor(alarmRingtoneService: AlarmRingtoneService, alarmNotification: ReminderNotification){
        delayedKind = 1
        delayedTarget = alarmRingtoneService
    }

    override fun run() {
        when (delayedKind) {
            0 -> with(delayedTarget as AlertBackgroundSettingsFragment) {
                // Skips the work when the fragment is detached, since its views may be gone by the
                // time the task runs.
                if (this.isAdded) {
                    val container = colorFirstContainer
                    addColorItems(
                        container,
                        0
                    )
                }
                return
            }
            1 -> {
                val alarmRingtoneService = delayedTarget as AlarmRingtoneService

                // The flag is read but does not affect the popup call.
                val mGetAlarmFlag: Boolean = AlarmRingtoneService.isRunning
                Logger2.logInfo(
                    "AlarmRingtoneService",
                    "startAlarm - startAlertController called after 1000 millis"
                )
                alarmRingtoneService.displayAlarmPopup()
            }
        }
    }
}
