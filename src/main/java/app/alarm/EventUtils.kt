/*
 * Advances alarms and dates after they have fired, and decides whether a geofence transition
 * should notify. expireAlarm and expireDates change the passed object in place: they either roll
 * it on to its next occurrence or mark it with status 2. needNotify checks a transition pair and
 * an optional time-of-day window against the current clock.
 */
package app.alarm

import app.log2.AppLogger
import app.reminder.dispatch2.LogHelper
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Dates
import java.util.Calendar

object EventUtils {
    @JvmStatic
    fun expireAlarm(alarm: AlarmTime, currentTimeMillis: Long, tz: Boolean) {
        AppLogger.logInfo("EventUtils", "expireAlarm time " + alarm.repeatType)
        when (alarm.repeatType) {
            0 -> {
                var hasRemainingWeekdays = false
                // repeatWeekdays is a bit mask indexed through REPEAT_DAYS by DAY_OF_WEEK - 1.
                // Zero means no repeat, which leads to status 2.
                if (alarm.repeatWeekdays != 0) {
                    val alertTime = alarm.alertTime
                    var repeatWeekdays = alarm.repeatWeekdays
                    if (repeatWeekdays != 0) {
                        val instance = Calendar.getInstance()
                        instance.setTimeInMillis(alertTime)
                        val now = System.currentTimeMillis()
                        var calendar = instance.clone() as Calendar
                        // Walk forward day by day until the alert is in the future, clearing passed weekdays
                        while (AlarmTimeUtils.compareTimeMinutes(instance.getTimeInMillis(), now) <= 0) {
                            val repeatDays = AlarmTime.REPEAT_DAYS
                            if ((repeatDays[instance[Calendar.DAY_OF_WEEK] - 1] and repeatWeekdays) > 0) {
                                calendar = instance.clone() as Calendar
                            }
                            repeatWeekdays = repeatWeekdays and repeatDays[instance[Calendar.DAY_OF_WEEK] - 1].inv()
                            instance.add(Calendar.DAY_OF_WEEK, 1)
                        }
                        if (repeatWeekdays != 0) {
                            hasRemainingWeekdays = true
                        }
                        // The last passed matching day is put back, so the Monday example ends as
                        // Wed|Mon. A Monday-only mask ends as Mon with nothing remaining, so it
                        // gets status 2.
                        alarm.repeatWeekdays =
                            repeatWeekdays or AlarmTime.REPEAT_DAYS[calendar[Calendar.DAY_OF_WEEK] - 1]
                    }
                }
                if (hasRemainingWeekdays) {
                    AppLogger.logInfo("EventUtils", "repeatWeekdays exist, activeAlarm")
                    alarm.activateAlarmInfo(tz)
                } else {
                    alarm.eventStatus = 2
                }
            }
            1 -> {
                alarm.activateAlarmInfo(tz)
            }
            2, 3, 4, 5 -> {
                alarm.activateAlarmInfo(tz)
            }
        }
        // Every path reaches this line, so notificationTime is set even when the repeat type
        // matches no branch.
        alarm.notificationTime = currentTimeMillis
    }

    @JvmStatic
    fun expireDates(
        dates: Dates,
        currentTimeMillis: Long,
        isNotifying: Boolean,
        withDismiss: Boolean
    ): Boolean {
        AppLogger.logInfo(
            "EventUtils",
            "expireDates time " + dates.rrule + " " + withDismiss
        )
        when {
            isNotifying -> {
                dates.notificationTime = currentTimeMillis
                if (withDismiss) {
                    dates.dismissedTime = currentTimeMillis + 1
                    return true
                }
                return false
            }
            dates.rrule.isNullOrEmpty() -> {
                dates.eventStatus = 2
                return true
            }
            else -> {
                dates.activateDatesInfo(true)
                return true
            }
        }
    }

    @JvmStatic
    fun needNotify(prevTransition: Int, currentTransition: Int, duringStart: Long, duringEnd: Long): Boolean {
        LogHelper.logWithValues(
            "needNotify: prevTransition : ",
            ", currentTransition :",
            "EventUtils",
            prevTransition,
            currentTransition
        )
        if ((prevTransition == 1 && currentTransition == 2) || (prevTransition == 2 && currentTransition == 1)) {
            // The window is checked only when both bounds are positive, and only their hour and
            // minute in the default calendar zone are used.
            if (duringStart > 0 && duringEnd > 0) {
                AppLogger.logInfo("EventUtils", "has during option")
                val instance = Calendar.getInstance()
                instance.setTimeInMillis(duringStart)
                val startMinutes = (instance[Calendar.HOUR_OF_DAY] * 60) + instance[Calendar.MINUTE]
                instance.setTimeInMillis(duringEnd)
                val endMinutes = (instance[Calendar.HOUR_OF_DAY] * 60) + instance[Calendar.MINUTE]
                instance.setTimeInMillis(System.currentTimeMillis())
                val nowMinutes = (instance[Calendar.HOUR_OF_DAY] * 60) + instance[Calendar.MINUTE]
                // The during range may wrap past midnight when start is not before end
                val outOfRange = if (startMinutes < endMinutes) {
                    startMinutes > nowMinutes || nowMinutes > endMinutes
                } else {
                    nowMinutes < startMinutes && nowMinutes > endMinutes
                }
                if (outOfRange) {
                    AppLogger.logInfo("EventUtils", "but return fail")
                    return false
                }
            }
            return true
        }
        return false
    }
}
