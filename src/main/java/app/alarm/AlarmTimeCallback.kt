/*
 * Expires an alarm time at the given millis, passing the negation of isTwin onward.
 */
package app.alarm

import com.samsung.android.app.reminder.model.type.AlarmTime

class AlarmTimeCallback : (AlarmTime, Long, Boolean) -> Unit {

    override fun invoke(alarm: AlarmTime, timeMillis: Long, isTwin: Boolean) {
        EventUtils.expireAlarm(alarm, timeMillis, !isTwin)
    }
}
