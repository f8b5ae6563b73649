/*
 * Forwards dates, millis, isTwin and isPast unchanged to expireDates; unlike the alarm-time
 * callback, nothing here is negated.
 */
package app.alarm

import com.samsung.android.app.reminder.model.type.Dates

class DatesCallback : (Dates, Long, Boolean, Boolean) -> Unit {

    override fun invoke(dates: Dates, timeMillis: Long, isTwin: Boolean, isPast: Boolean) {
        EventUtils.expireDates(dates, timeMillis, isTwin, isPast)
    }
}
