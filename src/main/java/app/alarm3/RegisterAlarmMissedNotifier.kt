/*
 * Does the same forwarding as the receiver-side notifier, but for a job service, and also ends the
 * job. onMapResult reports jobFinished with no reschedule when the map is empty and after
 * broadcasting. When notifications are off, it passes the job's service and parameters to two
 * callbacks, and those callbacks go to the repository update.
 */
package app.alarm3

import android.app.NotificationManager
import android.app.job.JobParameters
import android.os.Bundle
import app.alarm.AccountUtils
import app.log2.AppLogger
import com.samsung.android.app.reminder.data.alarmregister.RegisterAlarmJobService
import com.samsung.android.app.reminder.model.repository.MapResultCallback
import repository.ReminderRepository
import repository.ReminderRepository as ReminderRepositoryImpl

// Receives the alive-notification map for the job service and re-broadcasts it as
// EVENT_MISSED_ALIVE_NOTIFICATION, finishing the job afterwards.
private const val KEY_ALIVE_NOTIFICATION = "alive_notification_list"

class RegisterAlarmMissedNotifier(
    val jobService: RegisterAlarmJobService,
    val params: JobParameters,
    val notificationManager: NotificationManager,
    val reminderRepository: ReminderRepository
) : MapResultCallback {

    override fun onMapResult(returnValues: Map<*, *>?) {
        val zeroIntent = RegisterAlarmJobService.ZERO_CONSTANT
        if (returnValues == null || returnValues.isEmpty()) {
            AppLogger.logInfo("RegisterAlarmJobService", "notificationMap doesn't exist")
            // Each early exit has to end the job itself, since no later step here does it for this
            // path.
            jobService.jobFinished(params, false)
            return
        }
        if (!notificationManager.areNotificationsEnabled()) {
            AppLogger.logInfo("RegisterAlarmJobService", "notification disabled dismiss all alive notification")
            // No jobFinished call follows on this path, so ending the job rests on these
            // callbacks, which receive the service and parameters.
            val successCb = AlarmSuccessCallback(jobService, params)
            val completeCb = JobCompleteCallback(jobService, params)
            (reminderRepository as ReminderRepositoryImpl).updateAlarm(null,
                8,
                -1, -1, System.currentTimeMillis(), successCb, completeCb, false)
            return
        }
        val bundle = Bundle()
        // Keys must be String or null and values Boolean; otherwise the cast throws, and neither
        // the broadcast nor jobFinished below is reached.
        for ((keyObj, valueObj) in returnValues) {
            val key = keyObj as String?
            val value = valueObj as Boolean
            bundle.putBoolean(key, value)
        }
        val intent = AccountUtils.createAlarmReceiverIntent(jobService.applicationContext).apply {
            action = "com.samsung.android.app.reminder.action.EVENT_MISSED_ALIVE_NOTIFICATION"
            putExtra(KEY_ALIVE_NOTIFICATION, bundle)
        }
        jobService.sendBroadcast(intent)
        // Called after the broadcast, with no reschedule requested.
        jobService.jobFinished(params, false)
    }
}
