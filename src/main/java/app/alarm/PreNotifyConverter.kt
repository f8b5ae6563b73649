/*
 * Builds one AlarmPreNotify per PreNotify for a single alarm, taking reusable ids from the shared
 * list in order.
 */
package app.alarm

import com.samsung.android.app.reminder.model.type.AlarmPreNotify
import com.samsung.android.app.reminder.model.type.PreNotify

class PreNotifyConverter(
    val ids: ArrayList<Number>,
    val defaultNotificationTime: Long?,
    val alarmUuid: String,
    val alertTime: Long,
    val isStatusOn: Boolean,
) : (PreNotify) -> AlarmPreNotify {

    override fun invoke(preNotify: PreNotify): AlarmPreNotify {
        // Reuse the next existing id, if any
        val id: Long
        // The list is consumed: with ids [5, 7] the first two calls get 5 and 7, and later calls
        // get 0.
        if (!ids.isEmpty()) {
            id = ids[0].toLong()
            ids.removeAt(0)
        } else {
            id = 0L
        }
        // An exact time wins over the default, which may itself be null.
        val notificationTime = preNotify.exactTime ?: defaultNotificationTime
        val alarmPreNotify = AlarmPreNotify(id, alarmUuid, preNotify.offset, preNotify.unit, notificationTime, 0L, 0L, 0L, 1)
        alarmPreNotify.updateAlertTime(alertTime)
        // Runs after updateAlertTime, so an alarm that is off always ends with status 0.
        if (!isStatusOn) {
            alarmPreNotify.status = 0
        }
        return alarmPreNotify
    }
}
