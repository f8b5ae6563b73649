/*
 * Models a repeat rule and moves it between three forms: a Bundle, an RRULE string and the fields
 * a picker edits. Either secondary constructor fills frequency, interval, repeatOnType, the
 * selections for one frequency and a RepeatDuration. putExtras and bundle write the same keys
 * back, so a Bundle read by the Bundle constructor round-trips. Only frequencies 3, 4 and 5 have
 * selections, and only the one matching the frequency is read or written. Lists loaded from a
 * Bundle or RRULE are sorted, the toggle setters append, and the array getters sort again.
 */
package com.samsung.android.libcalendar.picker.repeat.core.model

import android.os.Bundle
import android.util.Log
import recurrence.RRuleBuilder
import com.samsung.android.libcalendar.time.CalendarTime
import java.io.Serializable
import java.util.Arrays
import java.util.Calendar
import java.util.TimeZone
import java.util.stream.Collectors

class RepeatData : Serializable {
    @get:JvmName("hasRepeat")
    var hasRepeat = false
    private var tempRepeatDuration = RepeatDuration()
    /**
     * Seven flags indexed 0..6 by the REPEAT_DAY_OF_WEEK_* constants, with Sunday at 0; the array
     * is replaced only by one of exactly seven.
     */
    private var pRepeatDayOfWeeks = BooleanArray(7)
    private val repeatMonthByMonthDayList: MutableList<Int> = ArrayList()
    private val repeatYearByMonthList: MutableList<Int> = ArrayList()

    var isLunarMode = false

    var frequency = 0

    var interval = 0

    var repeatOnType = 0
    /**
     * Set only by the Bundle constructor and written back by putExtras.
     */
    private var isFloatingCondition = false
    /**
     * Only RRule Parser can use this to assign yearly birthday flag.
     */
    private var isYearlyBirthday = false

    constructor()

    /**
     * Reads the keys putExtras writes. When has_repeat is false it stops after the repeat and
     * lunar flags, leaving frequency and interval at 0 and the duration at type 0.
     */
    constructor(bundle: Bundle, timezoneId: String) {
        hasRepeat = bundle.getBoolean(EXTRA_HAS_REPEAT, false)
        isLunarMode = bundle.getBoolean(EXTRA_LUNAR_MODE, false)
        if (!hasRepeat) return

        val frequency = bundle.getInt(EXTRA_REPEAT_TYPE, 0)

        // 3 = weekly, 4 = monthly, 5 = yearly
        if (frequency == 3) {
            val dayOfWeeks = bundle.getBooleanArray(EXTRA_REPEAT_DAY_OF_WEEKS_ARR)
            // An empty array fails the size-7 check in setRepeatDayOfWeeks, so a missing key
            // leaves all seven days false.
            if (dayOfWeeks == null) setRepeatDayOfWeeks(BooleanArray(0))
            else setRepeatDayOfWeeks(dayOfWeeks)
        }
        if (frequency == 4) {
            // A missing int array becomes null, which the setter ignores, so the list stays empty;
            // a present one is sorted first, e.g. [15, 1] becomes [1, 15].
            val data = getRepeatSubOptionDataArrayToList(bundle.getIntArray(EXTRA_REPEAT_MONTH_BY_MONTH_DAY))
            setRepeatMonthByMonthDay(data)
        }
        if (frequency == 5) {
            val data = getRepeatSubOptionDataArrayToList(bundle.getIntArray(EXTRA_REPEAT_YEAR_BY_MONTH))
            setRepeatYearByMonth(data)
        }

        this.frequency = frequency
        // Missing keys fall back to an interval of 1 and a repeatOnType of -1.
        interval = bundle.getInt(EXTRA_REPEAT_VALUE, 1)
        repeatOnType = bundle.getInt(EXTRA_REPEAT_ON_TYPE, DEFAULT_FREQ_OPTION)
        hasRepeat = bundle.getBoolean(EXTRA_HAS_REPEAT, false)
        isFloatingCondition = bundle.getBoolean(EXTRA_IS_FLOATING_CONDITION, false)

        val repeatDuration = RepeatDuration()
        val duration = bundle.getInt(RepeatDuration.EXTRA_REPEAT_DURATION_TYPE, 0)

        repeatDuration.type = duration
        // 1 = ends after a count, 2 = ends on a date
        if (duration == 1) repeatDuration.setEndCount(
            bundle.getInt(
                RepeatDuration.EXTRA_REPEAT_DURATION_END_COUNT,
                0
            )
        )
        else if (duration == 2) {
            // The Calendar is built in the device's default zone from the stored instant. Changing
            // the zone afterwards keeps that instant and only changes how its fields read. A
            // missing key gives 0 ms.
            val endDate = Calendar.getInstance()
            endDate.timeInMillis = bundle.getLong(RepeatDuration.EXTRA_REPEAT_DURATION_END_DATE, 0)
            endDate.timeZone = TimeZone.getTimeZone(timezoneId)
            repeatDuration.setEndDate(endDate)
        }

        // Goes through the property setter, which stores its own RepeatDuration object.
        this.repeatDuration = repeatDuration
    }

    /**
     * A null or empty rule returns at once, leaving every field at its default, including
     * hasRepeat false whatever hasRepetition says.
     */
    constructor(rRule: String?, isLunarMode: Boolean, hasRepetition: Boolean, timezone: String) {
        if (rRule.isNullOrEmpty()) return

        val eventRecurrence = RRuleBuilder()
        eventRecurrence.parse(rRule)
        // Shifted down by two to match this class's frequency codes, so only a parser value of 5,
        // 6 or 7 reaches the weekly, monthly or yearly branch below.
        val frequency = eventRecurrence.freq - 2
        // Zero or negative intervals become DEFAULT_INTERVAL: 0 becomes 1, while 2 stays 2.
        val interval = ((eventRecurrence.interval.takeIf { it > 0 } ?: DEFAULT_INTERVAL))
        this.hasRepeat = hasRepetition
        this.isLunarMode = isLunarMode
        this.frequency = frequency
        this.interval = interval
        repeatOnType = DEFAULT_FREQ_OPTION
        when (frequency) {
            3 -> setWeeklyRepeatData(eventRecurrence)
            4 -> setMonthlyRepeatData(eventRecurrence)
            5 -> setYearlyRepeatData(eventRecurrence)
        }

        repeatDuration = setRepeatDurationFromRRule(
            RepeatDuration(),
            eventRecurrence,
            timezone
        )
    }


    /**
     * Boxes and sorts ascending. Null passes through as null, which the list setters treat as
     * leave unchanged.
     */
    private fun getRepeatSubOptionDataArrayToList(repeatDataList: IntArray?): List<Int>? {
        return if (repeatDataList == null) null
        else Arrays.stream(repeatDataList).boxed().sorted().collect(Collectors.toList())
    }

    /**
     * Sorts the unboxed copy, so the array getters return ascending values even after toggles
     * appended out of order.
     */
    private fun getRepeatSubOptionDataListToArray(repeatDataList: List<Int>?): IntArray? {
        return if (repeatDataList == null) null
        else repeatDataList.stream().mapToInt { obj: Int -> obj }.sorted().toArray()
    }

    /**
     * COUNT wins over UNTIL. A non-zero count gives type 1, otherwise an UNTIL value gives type 2,
     * otherwise type 0 with no end.
     */
    private fun setRepeatDurationFromRRule(
        repeatDuration: RepeatDuration,
        eventRecurrence: RRuleBuilder,
        timezone: String?
    ): RepeatDuration {
        val repeatCount = eventRecurrence.count
        if (repeatCount != 0) {
            repeatDuration.setEndCount(repeatCount)
            repeatDuration.type = 1
        } else if (eventRecurrence.until != null) {
            // The UNTIL text is parsed into a CalendarTime, and its fields are then copied one by
            // one into a java.util.Calendar; the zone is set last, after those fields.
            val endDate = CalendarTime.now()
            endDate.setFromRFC2445Format(eventRecurrence.until)
            endDate.timeZoneID = timezone
            val calendar = Calendar.getInstance()
            calendar[endDate.year, endDate.month, endDate.monthDay, endDate.hour, endDate.minute] =
                endDate.second
            calendar.timeZone = TimeZone.getTimeZone(timezone)
            repeatDuration.setEndDate(calendar)
            repeatDuration.type = 2
        } else {
            repeatDuration.type = 0
        }
        return repeatDuration
    }

    private fun setWeeklyRepeatData(eventRecurrence: RRuleBuilder) {
        val length = eventRecurrence.bydayCount
        if (length > 0 && eventRecurrence.byday != null) {
            for (i in 0 until length) {
                // Each BYDAY entry sets one flag. The parser's weekday number is reduced by one to
                // index the seven-slot array, so it must land in 0..6.
                setRepeatDayOfWeeks(RRuleBuilder.weekdayNumber(eventRecurrence.byday[i]) - 1, true)
            }
            repeatOnType = DEFAULT_FREQ_OPTION
        }
    }

    /**
     * Without BYDAY the rule is by month day: a first BYMONTHDAY of -1, counted from the month's
     * end in RRULE, gives type 3, and anything else gives type 0 with the sorted days stored. With
     * BYDAY, a first BYDAY ordinal of -1 gives 2, otherwise 1.
     */
    private fun setMonthlyRepeatData(eventRecurrence: RRuleBuilder) {
        if (eventRecurrence.bydayCount <= 0 || eventRecurrence.byday == null) {
            if (eventRecurrence.bymonthday == null) {
                Log.e(TAG, "setMonthlyRepeatData - bymonthday is null")
            }
            val bymonthday = eventRecurrence.bymonthday
            if (bymonthday != null && bymonthday[0] == -1) {
                repeatOnType = 3
                return
            }

            repeatOnType = 0
            // A null BYMONTHDAY reaches here after the log and leaves the day list as it was.
            setRepeatMonthByMonthDay(getRepeatSubOptionDataArrayToList(bymonthday))
            return
        } else {
            if (eventRecurrence.bydayNum == null) {
                Log.e(TAG, "setMonthlyRepeatData - bydayNum is null")
            }

            repeatOnType =
                if (eventRecurrence.bydayNum != null && eventRecurrence.bydayNum[0] == -1) {
                    2
                } else {
                    1
                }
        }
    }

    /**
     * Mirrors the monthly logic with codes 4 and 7 for month-day rules and 5 and 6 for BYDAY
     * rules, where -1 again picks 7 or 6. BYMONTH, when present, is stored sorted in both cases.
     */
    private fun setYearlyRepeatData(eventRecurrence: RRuleBuilder) {
        if (eventRecurrence.bydayCount <= 0 || eventRecurrence.byday == null) {
            if (eventRecurrence.bymonthday == null) {
                Log.e(TAG, "setYearlyRepeatData - bymonthday is null")

                // Checks the raw parsed interval, not the defaulted one. A rule with no BYMONTHDAY
                // and interval 1 marks a yearly birthday; interval 2 does not.
                if (eventRecurrence.interval == 1) {
                    isYearlyBirthday = true
                }
            }

            val bymonthday = eventRecurrence.bymonthday
            repeatOnType = if (bymonthday != null && bymonthday[0] == -1) {
                7
            } else {
                4
            }
        } else {
            if (eventRecurrence.bydayNum == null) {
                Log.e(TAG, "setYearlyRepeatData - bydayNum is null")
            }

            repeatOnType = if (eventRecurrence.bydayNum != null && eventRecurrence.bydayNum[0] == -1) {
                6
            } else {
                5
            }
        }

        val months = eventRecurrence.bymonth
        if (months != null) setRepeatYearByMonth(getRepeatSubOptionDataArrayToList(months))
    }

    /**
     * Merges the duration's keys first, then the repeat keys. Only the selection array for the
     * current frequency is written, so a weekly rule carries no month lists.
     */
    fun putExtras(bundle: Bundle) {
        bundle.putAll(tempRepeatDuration.bundle)

        bundle.putInt(EXTRA_REPEAT_TYPE, frequency)
        bundle.putInt(EXTRA_REPEAT_VALUE, interval)
        bundle.putInt(EXTRA_REPEAT_ON_TYPE, repeatOnType)
        // The live array is handed over, not a clone.
        if (frequency == 3) bundle.putBooleanArray(
            EXTRA_REPEAT_DAY_OF_WEEKS_ARR, pRepeatDayOfWeeks
        )
        if (frequency == 4) bundle.putIntArray(
            EXTRA_REPEAT_MONTH_BY_MONTH_DAY,
            getRepeatSubOptionDataListToArray(repeatMonthByMonthDayList)
        )
        if (frequency == 5) bundle.putIntArray(
            EXTRA_REPEAT_YEAR_BY_MONTH,
            getRepeatSubOptionDataListToArray(repeatYearByMonthList)
        )

        bundle.putBoolean(EXTRA_HAS_REPEAT, hasRepeat)
        bundle.putBoolean(EXTRA_LUNAR_MODE, isLunarMode)
        bundle.putBoolean(EXTRA_IS_FLOATING_CONDITION, isFloatingCondition)
    }

    /**
     * Each read builds a new Bundle through putExtras.
     */
    val bundle: Bundle
        get() {
            val bundle = Bundle()
            putExtras(bundle)
            return bundle
        }

    /**
     * The index must be 0..6, matching the REPEAT_DAY_OF_WEEK_* constants.
     */
    fun setRepeatDayOfWeeks(index: Int, checked: Boolean) {
        pRepeatDayOfWeeks[index] = checked
    }

    /**
     * Replaces the whole list as given, without sorting; null keeps the current list.
     */
    fun setRepeatMonthByMonthDay(repeatMonthByMonthDay: List<Int>?) {
        if (repeatMonthByMonthDay == null) return

        repeatMonthByMonthDayList.clear()
        repeatMonthByMonthDayList.addAll(repeatMonthByMonthDay)
    }

    fun setRepeatYearByMonth(repeatYearByMonth: List<Int>?) {
        if (repeatYearByMonth == null) return

        repeatYearByMonthList.clear()
        repeatYearByMonthList.addAll(repeatYearByMonth)
    }

    /**
     * Returns the internal array itself, so writes through it change this object.
     */
    val repeatDayOfWeeks: BooleanArray
        get() = pRepeatDayOfWeeks

    /**
     * Any length but 7 is ignored. The clone keeps later changes to the caller's array out of this
     * object.
     */
    fun setRepeatDayOfWeeks(repeatDayOfWeeks: BooleanArray) {
        if (repeatDayOfWeeks.size != 7) return

        pRepeatDayOfWeeks = repeatDayOfWeeks.clone()
    }

    /**
     * Adds the day at the end if it is missing, or removes it if present. Duplicates never enter,
     * and redundant calls do nothing.
     */
    fun setRepeatMonthByMonthDay(day: Int, checked: Boolean) {
        if (checked && !repeatMonthByMonthDayList.contains(day)) {
            repeatMonthByMonthDayList.add(day)
        } else if (!checked && repeatMonthByMonthDayList.contains(day)) {
            // Boxing picks removal by value, so day 5 removes the entry 5, not the element at
            // position 5.
            repeatMonthByMonthDayList.remove(Integer.valueOf(day))
        }
    }

    fun setRepeatYearByMonth(month: Int, checked: Boolean) {
        if (checked) {
            if (!repeatYearByMonthList.contains(month)) repeatYearByMonthList.add(month)
        } else {
            if (repeatYearByMonthList.contains(month)) repeatYearByMonthList.remove(Integer.valueOf(month))
        }
    }

    val repeatDaysOfMonth: IntArray?
        get() = getRepeatSubOptionDataListToArray(repeatMonthByMonthDayList)

    /**
     * A live view of the internal list in insertion order, unlike the sorted array getter.
     */
    val repeatDaysOfMonthList: List<Int>
        get() = repeatMonthByMonthDayList

    val repeatMonthOfYear: IntArray?
        get() = getRepeatSubOptionDataListToArray(repeatYearByMonthList)

    val repeatMonthOfYearList: List<Int>
        get() = repeatYearByMonthList

    /**
     * Both directions go through the copy constructor, so callers always get or hand over a
     * separate RepeatDuration object. That constructor copies only the field that matches the
     * type.
     */
    var repeatDuration: RepeatDuration
        get() = RepeatDuration(tempRepeatDuration)
        set(duration) {
            tempRepeatDuration = RepeatDuration(duration)
        }
    /**
     * True only when repetition is on and the yearly RRULE path saw no BYMONTHDAY with interval 1.
     */
    val yearlyBirthdayRepeat: Boolean
        get() = hasRepeat && isYearlyBirthday

    /**
     * Turns repetition on with frequency 2 and interval 1. Selections, repeatOnType and duration
     * are left as they were.
     */
    fun initData() {
        hasRepeat = true
        interval = DEFAULT_INTERVAL
        frequency = 2
    }

    companion object {
        // Extras
        const val EXTRA_LAUNCH_FROM_TAB_REMINDER = "from_tab_reminder"
        const val EXTRA_FROM_PICKER = "from_picker"

        const val EXTRA_HAS_REPEAT = "has_repeat"

        const val EXTRA_REPEAT_TYPE = "repeat_type"
        const val EXTRA_REPEAT_VALUE = "repeat_value"
        const val EXTRA_REPEAT_ON_TYPE = "repeat_on_type"
        const val EXTRA_LUNAR_MODE = "lunar_mode"

        const val EXTRA_REPEAT_DAY_OF_WEEKS_ARR = "repeat_day_of_weeks"
        const val EXTRA_REPEAT_MONTH_BY_MONTH_DAY = "repeat_month_by_month_day"
        const val EXTRA_REPEAT_YEAR_BY_MONTH = "repeat_year_by_month"
        const val EXTRA_IS_FLOATING_CONDITION = "floating_condition"

        // Extras for picker support
        const val EXTRA_SUPPORT_TIME_REPEAT = "support_time_repeat"
        const val EXTRA_SUPPORT_REPEAT_DURATION = "support_repeat_duration"
        const val EXTRA_SUPPORT_REPEAT_DURATION_VISIBILITY =
            "support_repeat_duration_visibility"
        const val EXTRA_SUPPORT_REPEAT_ON = "support_repeat_on"
        const val EXTRA_IS_CUSTOMISE = "is_customise"
        const val EXTRA_SUPPORT_REPEAT_MULTIPLE_DATES_ON = "support_repeat_multiple_dates_on"
        const val EXTRA_SUPPORT_REPEAT_SELECT_DATE_ON = "support_repeat_select_date_on"

        const val DEFAULT_INTERVAL = 1

        const val REPEAT_DAY_OF_WEEK_SUN = 0
        const val REPEAT_DAY_OF_WEEK_MON = 1
        const val REPEAT_DAY_OF_WEEK_TUE = 2
        const val REPEAT_DAY_OF_WEEK_WED = 3
        const val REPEAT_DAY_OF_WEEK_THU = 4
        const val REPEAT_DAY_OF_WEEK_FRI = 5
        const val REPEAT_DAY_OF_WEEK_SAT = 6

        /**
         * Stored as repeatOnType when no option is chosen, and used as the Bundle default when the
         * key is absent.
         */
        private const val DEFAULT_FREQ_OPTION = -1
        private const val TAG = "RepeatData"
    }
}
