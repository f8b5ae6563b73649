/*
 * Holds one alert's identity and display state, and turns button actions into requests to
 * ReminderNotificationService. Each request carries the alarm id, uuid and group type. snooze()
 * also broadcasts a restart time locally and hides the bound view.
 */
package app.alarm2

import android.content.Context
import android.content.Intent
import app.lifecycle.Startable
import app.log2.AppLogger
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.ui.notification.ReminderNotificationService

class AlarmPopupPresenter(val context: Context, val view: AlarmPopupView) : Startable {
    @JvmField
    var title: String? = null
    var subtitle: String? = null
    var body: String? = null
    var groupType: Int = 0
    var priority: Int = 0

    var enabled: Boolean = false
    var alarmId: Int = -1
    var groupId: String? = null
    var uuid: String? = null
    var snoozed: Boolean = false
    var visible: Boolean = true

    init {
        LifecycleRunnable(this, 0)
    }

    /**
     * The default snooze length is 900000 ms, which is 15 minutes, and callers may overwrite it
     * before snooze().
     */
    var snoozeTimeMillis: Long = 900000L

    fun startButtonAction(type: Int) {
        AppLogger.logInfo("AlarmPopupPresenter", "[startButtonAction] type: " + type)
        val intent = createIntent(type)
        context.startService(intent)
    }

    fun createIntent(type: Int): Intent {
        return Intent(context, ReminderNotificationService::class.java).apply {
            putExtra("from_custom_hun", true)
            putExtra("type", type)
            // The service receives the single alarmId wrapped in an array, so an unset id sends
            // -1.
            putExtra("ids", intArrayOf(alarmId))
            putExtra("uuid", uuid)
            putExtra("group_type", groupType)
        }
    }

    /**
     * The order is: mark snoozed, save continuity, request type 2 with the duration, broadcast the
     * absolute restart time, then hide.
     */
    fun snooze() {
        snoozed = true
        val alarmPopupView = view
        alarmPopupView.saveContinuity()
        val snoozeTime = snoozeTimeMillis
        val intent = createIntent(2)
        intent.putExtra("snooze_time", snoozeTime)
        context.startService(intent)
        val intent2 = Intent()
        // Unlike the duration sent to the service, this extra holds a wall-clock time, which is
        // now plus 900000 ms by default.
        val l = System.currentTimeMillis() + snoozeTimeMillis
        intent2.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_NOTIFICATION_RESTART")
        intent2.putExtra("is_snoozed", true)
        intent2.putExtra("snooze_time", l)
        AlarmUtils.sendLocalBroadcast(context, intent2)
        alarmPopupView.animateForHide()
    }

}
