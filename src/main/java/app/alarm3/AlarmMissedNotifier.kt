/*
 * Forwards the result of an alive-notification lookup to the alarm receiver as a broadcast.
 * onMapResult stops on a null or empty map. When the app's notifications are turned off, it asks
 * the repository to update alarms instead. Otherwise it copies each entry into a Bundle and sends
 * that on an EVENT_MISSED_ALIVE_NOTIFICATION intent through the receiver's context.
 */
package app.alarm3

import android.app.NotificationManager
import android.os.Bundle
import app.alarm.AccountUtils
import app.log2.AppLogger
import com.samsung.android.app.reminder.data.alarmregister.AlarmReceiver
import com.samsung.android.app.reminder.model.repository.MapResultCallback
import repository.ReminderRepository

// Receives the alive-notification map (key to alive flag) and re-broadcasts it as
// EVENT_MISSED_ALIVE_NOTIFICATION under [KEY_ALIVE_NOTIFICATION]; when notifications are
// disabled, all alive notifications are dismissed instead.
private const val KEY_ALIVE_NOTIFICATION = "alive_notification_list"

class AlarmMissedNotifier(
    val notificationManager: NotificationManager,
    val reminderRepository: ReminderRepository,
    val alarmReceiver: AlarmReceiver
) : MapResultCallback {

    override fun onMapResult(returnValues: Map<*, *>?) {
        val zeroIntent = AlarmReceiver.ZERO_CONSTANT
        // A null or empty map only logs and returns, so nothing is broadcast.
        if (returnValues == null || returnValues.isEmpty()) {
            AppLogger.logInfo("AlarmReceiver.data", "notificationMap doesn't exist")
            return
        }
        if (!notificationManager.areNotificationsEnabled()) {
            AppLogger.logInfo("AlarmReceiver.data", "notification disabled dismiss all alive notification")
            // The update is stamped with the current time and passes no callbacks, so its outcome
            // is not observed here.
            reminderRepository.updateAlarm(null,
                8,
                -1, -1, System.currentTimeMillis(),
                null,
                null,
                false)
            return
        }

        val bundle = Bundle()
        // Each key must be a String or null and each value a Boolean; any other type makes the
        // cast throw, and nothing is sent.
        for ((keyObj, valueObj) in returnValues) {
            val key = keyObj as String?
            val value = valueObj as Boolean
            bundle.putBoolean(key, value)
        }
        val intent = AccountUtils.createAlarmReceiverIntent(alarmReceiver.context).apply {
            action = "com.samsung.android.app.reminder.action.EVENT_MISSED_ALIVE_NOTIFICATION"
            putExtra(KEY_ALIVE_NOTIFICATION, bundle)
        }
        // The receiver's context must be non-null here, or the !! throws before the broadcast.
        alarmReceiver.context!!.sendBroadcast(intent)
    }
}
