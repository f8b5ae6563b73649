/*
 * Recomputes a pre-notify's status; only when the result is not 1 does it store the new
 * notification time and return true.
 */
package app.alarm

import com.samsung.android.app.reminder.model.type.AlarmPreNotify

class PreNotifyUpdater : (AlarmPreNotify, Long) -> Boolean {

    override fun invoke(alarmPreNotify: AlarmPreNotify, notificationTime: Long): Boolean {
        alarmPreNotify.updateStatus()
        val updated = alarmPreNotify.status != 1
        if (updated) {
            alarmPreNotify.notificationTime = notificationTime
        }
        return updated
    }
}
