/*
 * Converts the repeat picker's RepeatData into an RRULE string. buildRRule maps the picker
 * frequency onto an RRuleBuilder and fills weekday flags for weekly repeats. It hands monthly and
 * yearly repeats to applyRepeatOnRule, then sets the end as a count or a UTC until date, plus the
 * week start from the alarm date. applyRepeatOnRule reads the alarm moment in its own time zone
 * and writes month-day, positioned weekday or month fields on that same builder.
 */
package app.calendar.ui

import com.samsung.android.libcalendar.common.purejava.time.Time
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.time.CalendarTime
import app.lunar.LunarSupport
import app.calendar.limits.CalendarLimits
import app.log2.Logger2
import app.lunar.LunarCalendarProvider
import recurrence.RRuleBuilder
import recurrence.RecurrenceRule
import java.util.ArrayList
import java.util.Calendar

object RepeatRules {

    /**
     * Return values of CalendarLimits.compareToLimits that buildRRule reacts to.
     */
    private const val MAX_LIMIT = 1
    private const val MIN_LIMIT = -1

    @JvmStatic
    fun buildRRule(repeatData: RepeatData, alarmDate: Calendar, allDay: Boolean): String {
        // No repeat yields an empty string rather than a rule.
        if (!repeatData.hasRepeat) {
            return ""
        }

        val builder = RRuleBuilder()
        // A zero or negative interval leaves the builder's own interval untouched.
        if (repeatData.interval > 0) {
            builder.interval = repeatData.interval
        }

        // Counts start at zero, so branches that set no weekday or month-day list emit none.
        builder.bydayCount = 0
        builder.bymonthdayCount = 0

        // Picker frequency index to the recurrence frequency code
        when (repeatData.frequency) {
            0 -> builder.freq = 2

            1 -> builder.freq = 3

            2 -> builder.freq = 4

            3 -> {
                builder.freq = 5
                val repeatDays = repeatData.repeatDayOfWeeks
                // Only a seven-entry array is translated; other sizes leave byday unset with a
                // count of 0. Example: entries 1 and 5 set give byday [0x20000, 0x200000] and
                // bydayCount 2. These are the flag values that WeekdayNames.dayOfWeekName maps
                // back to weekdays 1 to 7.
                if (repeatDays.size == 7) {
                    val flags = IntArray(7)
                    flags[0] = if (repeatDays[0]) 0x10000 else 0
                    flags[1] = if (repeatDays[1]) 0x20000 else 0
                    flags[2] = if (repeatDays[2]) 0x40000 else 0
                    flags[3] = if (repeatDays[3]) 0x80000 else 0
                    flags[4] = if (repeatDays[4]) 0x100000 else 0
                    flags[5] = if (repeatDays[5]) 0x200000 else 0
                    flags[6] = if (repeatDays[6]) 0x400000 else 0

                    val filtered = ArrayList<Int>()
                    for (flag in flags) {
                        if (flag != 0) {
                            filtered.add(flag)
                        }
                    }

                    val byDay = IntArray(filtered.size) { index -> filtered[index] }
                    builder.byday = byDay
                    builder.bydayCount = byDay.size
                    builder.bydayNum = IntArray(7)
                }
            }

            // Monthly and yearly repeats derive their day rule from the alarm date in
            // applyRepeatOnRule.
            4 -> {
                builder.freq = 6
                applyRepeatOnRule(builder, repeatData, alarmDate)
            }

            5 -> {
                builder.freq = 7
                applyRepeatOnRule(builder, repeatData, alarmDate)
            }
        }

        val repeatDuration = repeatData.repeatDuration
        when (repeatDuration.type) {
            // Type 0 has no end: no until date and a count of zero.
            0 -> {
                builder.until = null
                builder.count = 0
            }

            1 -> {
                builder.until = null
                builder.count = repeatDuration.getEndCount()
            }

            2 -> {
                val endDate = repeatDuration.getEndDate()
                if (endDate != null) {
                    // The end date's fields are copied into a CalendarTime in the end date's own
                    // zone; all-day rules keep only year, month and day.
                    val temp = CalendarTime.now(endDate.getTimeZone().toZoneId().toString())
                    if (allDay) {
                        temp.set(
                            endDate.get(Calendar.YEAR),
                            endDate.get(Calendar.MONTH),
                            endDate.get(Calendar.DATE)
                        )
                    } else {
                        temp.set(
                            endDate.get(Calendar.YEAR),
                            endDate.get(Calendar.MONTH),
                            endDate.get(Calendar.DATE),
                            endDate.get(Calendar.HOUR_OF_DAY),
                            endDate.get(Calendar.MINUTE),
                            endDate.get(Calendar.SECOND)
                        )
                    }

                    // Converted to UTC before the limit check and formatting.
                    temp.switchTimeZone("UTC")
                    when (CalendarLimits.compareToLimits(temp)) {
                        MAX_LIMIT -> CalendarLimits.getLastMillis(temp)
                        // An end before the lower limit is moved to 1 January 1902 at midnight
                        // UTC.
                        MIN_LIMIT -> {
                            temp.set(1902, 0, 1, 0, 0, 0)
                            temp.getTimeInMillis()
                        }
                    }
                    // until and count are kept exclusive; a null end date sets neither.
                    builder.until = temp.getRFC2445Format(allDay)
                    builder.count = 0
                }
            }
        }

        // Week start follows the alarm date's firstDayOfWeek, converted through Time.WeekDay into
        // the recurrence day code.
        builder.wkst = RecurrenceRule.calendarDayToDay(Time.WeekDay.fromValue(alarmDate.firstDayOfWeek).value())
        Logger2.logInfo("RRuleUtils", "getRRuleFromRepeatData: $builder")
        return builder.toString()
    }

    @JvmStatic
    fun applyRepeatOnRule(builder: RRuleBuilder, repeatData: RepeatData, calendar: Calendar) {
        val timeZone = calendar.timeZone
        val time: Time = CalendarTime.now(timeZone.toZoneId().id).set(calendar.timeInMillis)

        val repeatOnType = repeatData.repeatOnType
        when (repeatOnType) {
            0, 4 -> {
                val isYearly = repeatOnType == 4
                val isLunar = repeatData.isLunarMode
                val repeatDays = repeatData.repeatDaysOfMonth
                val repeatMonths = repeatData.repeatMonthOfYear

                var monthValue: Int
                var dayValue: Int

                builder.bydayCount = 0
                // Lunar values are used only when lunar is supported, lunar mode is on and a
                // provider calendar exists. Otherwise the solar month (made 1-based) and the day
                // of month are used.
                if (LunarSupport.isSupported() && isLunar) {
                    val lunarCalendar = LunarCalendarProvider.get()
                    if (lunarCalendar != null) {
                        lunarCalendar.setSolarDate(time.getYear(), time.getMonth(), time.getMonthDay())
                        monthValue = lunarCalendar.lunarMonth + 1
                        dayValue = lunarCalendar.dayOffset
                    } else {
                        monthValue = time.getMonth() + 1
                        dayValue = time.getMonthDay()
                    }
                } else {
                    monthValue = time.getMonth() + 1
                    dayValue = time.getMonthDay()
                }

                if (isYearly) {
                    // Lunar mode, or no chosen months, falls back to the single derived month; the
                    // same rule governs days below.
                    if (isLunar || repeatMonths == null || repeatMonths.size <= 0) {
                        builder.bymonth = intArrayOf(monthValue)
                    } else {
                        builder.bymonth = repeatMonths
                    }
                    builder.bymonthCount = builder.bymonth.size
                }

                if (isLunar || repeatDays == null || repeatDays.size <= 0) {
                    builder.bymonthday = intArrayOf(dayValue)
                } else {
                    builder.bymonthday = repeatDays
                }
                builder.bymonthdayCount = builder.bymonthday.size
            }

            1, 5 -> {
                val isYearly = repeatOnType == 5
                builder.bydayCount = 1
                builder.bymonthdayCount = 0

                // Week number of the day within its month: day 15 gives (14 / 7) + 1 = 3, and day
                // 29 gives 5, which becomes -1 so the rule means the last such weekday.
                var setPos = (time.getMonthDay() - 1) / 7 + 1
                if (setPos == 5) {
                    setPos = -1
                }

                builder.byday = intArrayOf(RecurrenceRule.calendarDayToDay(time.getWeekDay().value()))
                builder.bydayNum = intArrayOf(setPos)

                if (isYearly) {
                    builder.bymonthCount = 1
                    builder.bymonth = intArrayOf(time.getMonth() + 1)
                }
            }

            2, 6 -> {
                val isYearly = repeatOnType == 6
                builder.bydayCount = 1
                builder.bymonthdayCount = 0
                builder.byday = intArrayOf(RecurrenceRule.calendarDayToDay(time.getWeekDay().value()))
                // Position -1 selects the last occurrence of the alarm's weekday in the month.
                builder.bydayNum = intArrayOf(-1)

                if (isYearly) {
                    builder.bymonthCount = 1
                    builder.bymonth = intArrayOf(time.getMonth() + 1)
                }
            }

            3, 7 -> {
                val isYearly = repeatOnType == 7
                builder.bydayCount = 0
                builder.bymonthdayCount = 1
                // Month day -1 selects the last day of each month.
                builder.bymonthday = intArrayOf(-1)

                if (isYearly) {
                    builder.bymonthCount = 1
                    builder.bymonth = intArrayOf(time.getMonth() + 1)
                }
            }
        }
    }
}
