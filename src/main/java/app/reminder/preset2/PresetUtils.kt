/*
 * Builds the display text, the alarm object and the trigger times for a condition preset, choosing
 * each result by the preset's type. getPresetText hands time-based presets to getTimeText, which
 * picks the amount field for the type and passes it to getCountText for a localized phrase.
 * getNextTriggerTime moves the current time forward by the preset's amount, and its ALL_DAY
 * variants pin the result to midnight UTC through toUtcMidnight. computeRemindTime merges a stored
 * remind time with a base calendar and decides whether the date, the time of day, or both are
 * taken over. The object has no state, so the methods can be called in any order.
 */
package app.reminder.preset2

import com.samsung.android.app.reminder.R

import android.content.Context
import app.log2.Logger2
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasionCar
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.ConditionPreset
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.TimeZone

object PresetUtils {
    private const val TAG = "PresetUtils"

    /**
     * Copies the year, month and day that cal shows in its own time zone into a new UTC calendar
     * at 00:00:00. For example, 02:00 on day 5 in a zone nine hours ahead of UTC becomes 00:00 UTC
     * on day 5, not on day 4. Milliseconds are not set here, so they keep the value read from the
     * clock when the UTC calendar was created.
     */
    private fun toUtcMidnight(cal: Calendar): Calendar {
        val utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcCal.set(
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH),
            0, 0, 0
        )
        return utcCal
    }

    /**
     * LOCATION presets show their place name, or an empty string when none is set. CAR presets
     * show a fixed resource string. Every other type, including a null type, goes through
     * getTimeText.
     */
    fun getPresetText(context: Context, preset: ConditionPreset): String {
        val type = preset.presetType
        when (type) {
            ConditionPreset.PresetType.LOCATION -> return preset.placeOfInterest ?: ""
            ConditionPreset.PresetType.CAR -> return context.getString(R.string.car_key)
            else -> return getTimeText(context, preset)
        }
    }

    /**
     * A placeCategory of 3 builds a car occasion alarm; every other category builds a place alarm.
     * Both branches pass the same fixed leading arguments and take the transition type, address
     * and placeOfInterest from the preset. The place branch also passes latitude, longitude,
     * category and radius, and it passes placeOfInterest twice.
     */
    fun createAlarm(preset: ConditionPreset): Alarm {
        if (preset.placeCategory == 3) {
            return AlarmOccasionCar(
                -1,
                "", 0, 16, preset.transitionType, 0, "",
                preset.address, preset.placeOfInterest, 0,
                0L, 0L
            )
        } else {
            return AlarmPlace(
                -1,
                "", 0, 16, preset.transitionType, 0,
                preset.latitude, preset.longitude, preset.address, null, -1,
                preset.placeOfInterest, preset.placeCategory, preset.placeOfInterest,
                0L, 0L,
                preset.radius
            )
        }
    }

    /**
     * Starts from the current local time and adds the amount field that matches the type.
     * Calendar.add rolls larger fields over, so adding 2 hours at 23:30 gives 01:30 on the next
     * day.
     */
    fun getNextTriggerTime(preset: ConditionPreset): Long {
        var calendar: Calendar
        calendar = Calendar.getInstance()
        val presetType = preset.presetType
        when (presetType) {
            // Example: with minute = 30, a call at 10:15:42 returns 10:45:00 of the same day once
            // SECOND is cleared below.
            ConditionPreset.PresetType.MINUTES -> calendar.add(Calendar.MINUTE, preset.minute)
            ConditionPreset.PresetType.HOURS -> calendar.add(Calendar.HOUR_OF_DAY, preset.hour)
            ConditionPreset.PresetType.DAYS -> calendar.add(Calendar.DAY_OF_YEAR, preset.day)

            // All-day variants first add the amount in local time and then keep only the local
            // date, as midnight UTC. The stored instant therefore names a calendar day rather than
            // a moment.
            ConditionPreset.PresetType.ALL_DAY_DAYS -> {
                calendar.add(Calendar.DAY_OF_YEAR, preset.day)
                calendar = toUtcMidnight(calendar)
            }

            ConditionPreset.PresetType.WEEKS -> calendar.add(Calendar.WEEK_OF_YEAR, preset.week)

            ConditionPreset.PresetType.ALL_DAY_WEEKS -> {
                calendar.add(Calendar.WEEK_OF_YEAR, preset.week)
                calendar = toUtcMidnight(calendar)
            }

            ConditionPreset.PresetType.MONTHS -> calendar.add(Calendar.MONTH, preset.month)

            ConditionPreset.PresetType.ALL_DAY_MONTHS -> {
                calendar.add(Calendar.MONTH, preset.month)
                calendar = toUtcMidnight(calendar)
            }

            ConditionPreset.PresetType.YEARS -> calendar.add(Calendar.YEAR, preset.year)

            ConditionPreset.PresetType.ALL_DAY_YEARS -> {
                calendar.add(Calendar.YEAR, preset.year)
                calendar = toUtcMidnight(calendar)
            }

            // Gives today's date at the preset hour and minute. A time earlier than now is not
            // moved to tomorrow.
            ConditionPreset.PresetType.TIME_EXACT -> {
                val timeCal = Calendar.getInstance()
                val hour = preset.hour
                val minute = preset.minute
                timeCal.set(HOUR_OF_DAY, hour)
                timeCal.set(MINUTE, minute)
                calendar.setTimeInMillis(timeCal.getTimeInMillis())
            }

            else -> {}
        }
        // Clears the seconds for every branch, including types that matched nothing and so kept
        // the current time.
        calendar.set(Calendar.SECOND, 0)
        return calendar.getTimeInMillis()
    }

    /**
     * Chooses between three merges through state. State 0 keeps remindTime and shifts it one day
     * if it is already past. State 1 keeps remindTime's time of day on baseCalendar's date. State
     * 2 keeps remindTime's date, read in UTC, with baseCalendar's time of day.
     */
    fun computeRemindTime(
        baseCalendar: Calendar, alarmTime: AlarmTime,
        presetType: ConditionPreset.PresetType,
        isFutureOnly: Boolean, fixedTriggerTime: Long
    ): Long {
        var state = 0
        val isOnlyTime =
            (presetType == ConditionPreset.PresetType.MINUTES || presetType == ConditionPreset.PresetType.HOURS)
        val isOnlyDate =
            presetType == ConditionPreset.PresetType.DAYS || presetType == ConditionPreset.PresetType.WEEKS || presetType == ConditionPreset.PresetType.MONTHS || presetType == ConditionPreset.PresetType.YEARS
        // MINUTES and HOURS keep state 0 and update both time and date
        if (!isOnlyTime) {
            // The plain DAYS, WEEKS, MONTHS and YEARS types, or any type when isFutureOnly is
            // false, take the date from remindTime. The remaining non-hour types reach the else
            // branch only when isFutureOnly is true.
            if (isOnlyDate || !isFutureOnly) {
                state = 2
            } else {
                val currentTime = System.currentTimeMillis()
                // If fixedTriggerTime falls today and remindTime has already passed, state stays
                // 0, so the past-time rule below moves the reminder to tomorrow.
                if (AlarmTimeUtils.isToday(fixedTriggerTime) &&
                    alarmTime.remindTime < currentTime
                ) {
                    Logger2.logInfo(TAG, "past time")
                } else {
                    state = 1
                }
            }
        }

        val cal: Calendar
        when (state) {
            // Calendar.set with three arguments changes only the year, month and day. The hour,
            // minute, second and milliseconds of remindTime stay as they are.
            1 -> {
                Logger2.logInfo(TAG, "UPDATE_ONLY_TIME")
                cal = Calendar.getInstance()
                cal.setTimeInMillis(alarmTime.remindTime)
                cal.set(
                    baseCalendar.get(YEAR),
                    baseCalendar.get(MONTH),
                    baseCalendar.get(DAY_OF_MONTH)
                )
            }

            // Reading remindTime in UTC keeps the calendar day of a UTC-midnight value, such as
            // the ones toUtcMidnight produces. In a zone behind UTC, reading it in local time
            // would give the previous day. For example, UTC midnight of day 45 with a base of
            // 09:30:15 becomes local day 45 at 09:30:15. Milliseconds come from the current clock.
            2 -> {
                Logger2.logInfo(TAG, "UPDATE_ONLY_DATE")
                val recTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                recTime.setTimeInMillis(alarmTime.remindTime)
                cal = Calendar.getInstance()
                cal.set(YEAR, recTime.get(YEAR))
                cal.set(DAY_OF_YEAR, recTime.get(DAY_OF_YEAR))
                cal.set(HOUR_OF_DAY, baseCalendar.get(HOUR_OF_DAY))
                cal.set(MINUTE, baseCalendar.get(MINUTE))
                cal.set(SECOND, baseCalendar.get(SECOND))
            }

            else -> {
                // If remindTime is 08:00 today and it is now 09:00, the result is 08:00 tomorrow.
                // Only one day is ever added, so a remindTime two or more days old still returns a
                // past instant.
                Logger2.logInfo(TAG, "UPDATE_TIME_AND_DATE")
                cal = Calendar.getInstance()
                val currentTime = System.currentTimeMillis()
                if (alarmTime.remindTime < currentTime) {
                    Logger2.logInfo(TAG, "past time")
                    val tomorrowCal = Calendar.getInstance()
                    tomorrowCal.setTimeInMillis(alarmTime.remindTime)
                    tomorrowCal.add(DAY_OF_YEAR, 1)
                    cal.setTimeInMillis(tomorrowCal.getTimeInMillis())
                } else {
                    cal.setTimeInMillis(alarmTime.remindTime)
                }
            }
        }
        return cal.getTimeInMillis()
    }

    /**
     * Turns an amount into a localized plural phrase for the type. A null type, or a type with no
     * branch such as TIME_EXACT, returns an empty string.
     */
    fun getCountText(
        context: Context,
        presetType: ConditionPreset.PresetType?,
        settingTime: Int
    ): String {
        when (presetType) {
            ConditionPreset.PresetType.MINUTES -> return context.getResources().getQuantityString(
                R.plurals.for_minute,
                settingTime,
                settingTime
            )

            ConditionPreset.PresetType.HOURS -> return context.getResources().getQuantityString(
                R.plurals.for_hour, settingTime, settingTime
            )

            ConditionPreset.PresetType.DAYS, ConditionPreset.PresetType.ALL_DAY_DAYS, ConditionPreset.PresetType.ALL_DAY_EXACT -> {
                // For the day types, an amount of 1 uses the single word for tomorrow instead of
                // the plural form.
                if (settingTime == 1) {
                    return context.getResources().getString(R.string.tomorrow)
                }
                return context.getResources().getQuantityString(
                    R.plurals.after_days,
                    settingTime,
                    settingTime
                )
            }

            ConditionPreset.PresetType.WEEKS, ConditionPreset.PresetType.ALL_DAY_WEEKS -> return context.getResources()
                .getQuantityString(R.plurals.after_weeks, settingTime, settingTime)
            ConditionPreset.PresetType.MONTHS, ConditionPreset.PresetType.ALL_DAY_MONTHS -> return context.getResources()
                .getQuantityString(R.plurals.after_months, settingTime, settingTime)
            ConditionPreset.PresetType.YEARS, ConditionPreset.PresetType.ALL_DAY_YEARS -> return context.getResources()
                .getQuantityString(R.plurals.after_years, settingTime, settingTime)
            else -> {}
        }
        return ""
    }

    /**
     * The time string is only checked for null or emptiness and is never read otherwise. When it
     * has content, the amount field that matches the type is sent on, and 0 is sent for types with
     * no branch.
     */
    fun getTimeText(context: Context, preset: ConditionPreset): String {
        if (!preset.time.isNullOrEmpty()) {
            val presetType = preset.presetType
            var settingTime = 0
            when (presetType) {
                ConditionPreset.PresetType.MINUTES -> settingTime = preset.minute
                ConditionPreset.PresetType.HOURS -> settingTime = preset.hour
                ConditionPreset.PresetType.DAYS, ConditionPreset.PresetType.ALL_DAY_DAYS, ConditionPreset.PresetType.ALL_DAY_EXACT -> settingTime =
                    preset.day
                ConditionPreset.PresetType.WEEKS, ConditionPreset.PresetType.ALL_DAY_WEEKS -> settingTime =
                    preset.week
                ConditionPreset.PresetType.MONTHS, ConditionPreset.PresetType.ALL_DAY_MONTHS -> settingTime =
                    preset.month
                ConditionPreset.PresetType.YEARS, ConditionPreset.PresetType.ALL_DAY_YEARS -> settingTime =
                    preset.year
                else -> {}
            }
            return getCountText(context, presetType, settingTime)
        }
        return ""
    }

    /**
     * Maps the ten relative types to the indexes 0 to 9. Null, TIME_EXACT, ALL_DAY_EXACT and any
     * other type also give 0, so they cannot be told apart from MINUTES.
     */
    @JvmStatic fun getTypeIndex(presetType: ConditionPreset.PresetType?): Int {
        when (presetType) {
            ConditionPreset.PresetType.MINUTES -> return 0
            ConditionPreset.PresetType.HOURS -> return 1
            ConditionPreset.PresetType.DAYS -> return 2
            ConditionPreset.PresetType.WEEKS -> return 3
            ConditionPreset.PresetType.MONTHS -> return 4
            ConditionPreset.PresetType.YEARS -> return 5
            ConditionPreset.PresetType.ALL_DAY_DAYS -> return 6
            ConditionPreset.PresetType.ALL_DAY_WEEKS -> return 7
            ConditionPreset.PresetType.ALL_DAY_MONTHS -> return 8
            ConditionPreset.PresetType.ALL_DAY_YEARS -> return 9
            else -> {}
        }
        return 0
    }

    /**
     * Returns the same amount field that getTimeText selects. Types without a branch, TIME_EXACT
     * for example, fall back to the hour field.
     */
    @JvmStatic fun getPresetValue(conditionPreset: ConditionPreset): Int {
        val presetType = conditionPreset.presetType
        when (presetType) {
            ConditionPreset.PresetType.MINUTES -> return conditionPreset.minute
            ConditionPreset.PresetType.HOURS -> return conditionPreset.hour
            ConditionPreset.PresetType.DAYS, ConditionPreset.PresetType.ALL_DAY_DAYS, ConditionPreset.PresetType.ALL_DAY_EXACT -> return conditionPreset.day
            ConditionPreset.PresetType.WEEKS, ConditionPreset.PresetType.ALL_DAY_WEEKS -> return conditionPreset.week
            ConditionPreset.PresetType.MONTHS, ConditionPreset.PresetType.ALL_DAY_MONTHS -> return conditionPreset.month
            ConditionPreset.PresetType.YEARS, ConditionPreset.PresetType.ALL_DAY_YEARS -> return conditionPreset.year
            else -> {}
        }
        return conditionPreset.hour
    }
}
