/*
 * Turns reminder repeat settings into recurrence rule strings and back, expands those rules into
 * sorted sets of alarm times, and works out the next alarm time after a given moment. Rule text is
 * parsed into a RecurrenceRule and adjusted: a literal "NULL" UNTIL is dropped, and frequency 7
 * rules on the leap day get INTERVAL 4. The rule is then either stepped in whole minutes or passed
 * to RecurrenceExpander, and the results come back as a RepeatUpdateResult or a TreeSet of epoch
 * milliseconds. It also sorts reminders into numbered groups by completion, expiry and time, and
 * formats rules as display text. The object caches the bounds of the current day, which the
 * isToday methods refresh before checking a range, and holds a shared list of registered ids.
 */
package com.samsung.android.app.reminder.model.type

import android.content.Context
import android.os.Bundle
import androidx.core.util.Pair
import com.samsung.android.libcalendar.picker.repeat.core.RepeatTextFormatter
import com.samsung.android.app.reminder.model.recurrence.DateException
import com.samsung.android.libcalendar.common.purejava.time.Time
import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatDuration
import com.samsung.android.libcalendar.time.CalendarTime
import calendar.datetime.CalendarDateFormat
import app.log2.AppLogger
import recurrence.RecurrenceExpander
import recurrence.RecurrenceRule
import app.text.locale.LocaleTextUtils as TextUtil
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Arrays
import java.util.Calendar
import java.util.Optional
import java.util.TimeZone
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import java.util.function.Supplier

object AlarmTimeUtils {

    private const val TAG = "AlarmTimeUtils"

    /**
     * Index of the text used from the list returned by CalendarDateFormat.formatDateTimeRange when
     * showTime is set.
     */
    private const val DATE_STRING_INDEX = 0

    private const val CALENDAR_MAX_YEAR = 2100

    /**
     * java.util.Calendar months are zero-based, so 11 is the last month of the year.
     */
    private const val CALENDAR_MAX_MONTH = 11

    private const val CALENDAR_MAX_DATE = 31

    /**
     * Day of the last month used in place of CALENDAR_MAX_DATE as the limit for repeat type 5 in
     * isRepeatAlarmOver.
     */
    private const val CALENDAR_MAX_DATE_WEEK_REPEAT = 26

    /**
     * Floors an epoch time to the start of its minute, e.g. 125999 ms becomes 120000 ms.
     */
    private fun clearSeconds(time: Long): Long {
        return time / MIN * MIN
    }

    /**
     * Compare if two times are the same date
     *
     * @param time1 first time
     * @param time2 second time
     * @return True means the same date and False means different date
     */
    @JvmStatic
    fun compareDates(time1: Long, time2: Long): Boolean {
        // Fields are read in the default zone of Calendar.getInstance, so two instants near
        // midnight can compare differently on devices in different zones.
        val calA = Calendar.getInstance()
        calA.timeInMillis = time1
        val calB = Calendar.getInstance()
        calB.timeInMillis = time2
        val yearA = calA[Calendar.YEAR]
        val yearB = calB[Calendar.YEAR]
        val monthA = calA[Calendar.MONTH]
        val monthB = calB[Calendar.MONTH]
        val dayA = calA[Calendar.DATE]
        val dayB = calB[Calendar.DATE]
        return yearA == yearB && monthA == monthB && dayA == dayB
    }

    /**
     * Only compare to see if the hours and minutes are different
     *
     * @param time1 first time
     * @param time2 second time
     * @return True means the same time and False means different time
     */
    @JvmStatic
    fun compareOnlyTime(time1: Long, time2: Long): Boolean {
        // Dates and seconds are ignored, so 09:30:05 on one day and 09:30:50 on another compare
        // equal.
        val calA = Calendar.getInstance()
        calA.timeInMillis = time1
        val calB = Calendar.getInstance()
        calB.timeInMillis = time2
        val hourA = calA[Calendar.HOUR_OF_DAY]
        val hourB = calB[Calendar.HOUR_OF_DAY]
        val minuteA = calA[Calendar.MINUTE]
        val minuteB = calB[Calendar.MINUTE]
        return hourA == hourB && minuteA == minuteB
    }

    /**
     * The seconds are cleared before comparing, so only minutes are considered.
     * i.e. >0 means lhs is after rhs
     * <0 means lhs is before rhs
     * @return {@code 0} if both are in the same minute; a value less than {@code 0} if lhs is earlier; and a value greater than {@code 0} if lhs is later.
     */
    @JvmStatic
    fun compareTimeMinutes(lhs: Long, rhs: Long): Int {
        // e.g. 10:00:59 against 10:00:01 gives 0, since both floor to 10:00:00.
        return clearSeconds(lhs).compareTo(clearSeconds(rhs))
    }

    /**
     * Converts the BYDAY values of the rule into legacy weekday flags.
     * Without BYDAY values, the weekday of the given time is used.
     */
    private fun convertWeekdays(recurrenceRule: RecurrenceRule, alarmTime: Long): Int {
        // Each known BYDAY value sets one legacy flag bit and unknown values add nothing, so a
        // rule with only unknown values yields 0, which makeLegacyRepeat treats as unsupported.
        if (recurrenceRule.byDay?.isNotEmpty() == true) {
            var repeatDays = 0
            for (day in recurrenceRule.byDay) {
                repeatDays = when (day) {
                    65536 -> repeatDays or 0x1000000
                    131072 -> repeatDays or 0x100000
                    262144 -> repeatDays or 0x10000
                    524288 -> repeatDays or 0x1000
                    1048576 -> repeatDays or 0x100
                    2097152 -> repeatDays or 0x10
                    4194304 -> repeatDays or 0x1
                    else -> repeatDays
                }
            }
            return repeatDays
        }
        // These flags are the same bits as the BYDAY branch written in decimal, e.g. 16777216 is
        // 0x1000000 and 4096 is 0x1000, one flag for the weekday of alarmTime in the default zone.
        val cal = Calendar.getInstance()
        cal.timeInMillis = alarmTime
        return when (cal[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> 16777216
            Calendar.MONDAY -> 1048576
            Calendar.TUESDAY -> 65536
            Calendar.WEDNESDAY -> 4096
            Calendar.THURSDAY -> 256
            Calendar.FRIDAY -> 16
            Calendar.SATURDAY -> 1
            else -> 0
        }
    }

    /**
     * Expands rRule (the rule text, not the recurrence object) from remindTime up to the rule's
     * UNTIL, or to just below Long.MAX_VALUE when there is none, and adds every produced time to
     * dtSet. With useUTCandRemvoeByDayRemain the start calendar is put in UTC before remindTime is
     * set. A DateException is printed and dtSet keeps whatever it held before.
     */
    private fun expandTime(
        remindTime: Long,
        recurrenceRule: RecurrenceRule,
        dtSet: TreeSet<Long>,
        rRule: String,
        useUTCandRemvoeByDayRemain: Boolean
    ) {
        val initDate = CalendarTime.now()
        if (useUTCandRemvoeByDayRemain) {
            initDate.setTimeZoneID("UTC")
        }
        initDate.set(remindTime)
        // UNTIL is read through getCalendarTime, and the same value is passed as both end
        // arguments of expand.
        val endTime =
            recurrenceRule.until?.let { getCalendarTime(it).timeInMillis } ?: (Long.MAX_VALUE - 1)
        val expander = RecurrenceExpander()
        val callback = RecurrenceRule(rRule)
        try {
            val dtSetParam = expander.expand(
                initDate, callback,
                initDate.timeInMillis,
                endTime,
                endTime
            )
            for (t in dtSetParam) {
                dtSet.add(t)
            }
        } catch (e: DateException) {
            e.printStackTrace()
        }
    }

    /**
     * get calendar max time
     *
     * @return calendar max time
     */
    @JvmStatic
    val calendarMaxTime: Long
        get() {
            // Only year, month, day, hour and minute are set, so seconds and milliseconds come
            // from the moment of the call and the value can differ by up to a minute between
            // calls.
            val calMax = Calendar.getInstance()
            calMax[CALENDAR_MAX_YEAR, CALENDAR_MAX_MONTH, CALENDAR_MAX_DATE, 23] = 59
            return calMax.timeInMillis
        }

    /**
     * Parses an RFC 2445 date-time such as an UNTIL value, then switches it to the default zone's
     * id; callers only read timeInMillis from it.
     */
    private fun getCalendarTime(until: String): Time {
        return CalendarTime.now().apply {
            setFromRFC2445Format(until)
            switchTimeZone(Calendar.getInstance().timeZone.toZoneId().toString())
        }
    }

    @JvmStatic
    fun getChangedRRuleList(): ArrayList<String> {
        // Returns the shared list itself, so changes made by the caller are seen by
        // registerChangedRRuleList and unRegisterChangedRRuleList, and the other way round.
        return ChangedRRuleHolder.instance
    }

    /**
     * @param dates
     * @return day difference from current
     */
    private fun getDayDiffFromCurrent(dates: Dates): Long {
        // The start time is shifted back by the current GMT offset, the same shift isToday applies
        // to Dates times. toDays truncates toward zero, so a start 23 hours in the past gives 0
        // and only a full day or more gives a negative value.
        val startTime = dates.startTime - CalendarTime.now().gmtOffSet
        return TimeUnit.MILLISECONDS.toDays(startTime - System.currentTimeMillis())
    }

    /**
     * Steps a day-based rule by 1440 minutes times INTERVAL, with 0 treated as 1; e.g. INTERVAL=2
     * steps 2880 minutes.
     */
    private fun getNextFutureDayTime(
        remindTime: Long,
        currentTime: Long,
        rRuleData: RecurrenceRule
    ): RepeatUpdateResult? {
        // interval in minutes
        fun timeIntevalSupplier(): Long =
            (if (rRuleData.interval == 0) 1 else rRuleData.interval) * 1440L
        return getNextFutureTime(remindTime, currentTime, rRuleData, Supplier(::timeIntevalSupplier))
    }

    /**
     * e.g. frequency 3 with INTERVAL=2 steps 120 minutes, and frequency 2 with INTERVAL=5 steps 5
     * minutes.
     */
    private fun getNextFutureHourTime(
        remindTime: Long,
        currentTime: Long,
        rRuleData: RecurrenceRule
    ): RepeatUpdateResult? {
        // hourly rules step by 60 minutes, minutely rules by one minute
        fun timeIntevalSupplier(): Long =
            (if (rRuleData.frequency == 3) 60L else 1L) * (if (rRuleData.interval == 0) 1 else rRuleData.interval)
        return getNextFutureTime(remindTime, currentTime, rRuleData, Supplier(::timeIntevalSupplier))
    }

    /**
     * Finds the next occurrence by minute arithmetic instead of expansion: it counts the full
     * steps that fit between remindTime and currentTime, capped at UNTIL, then adds one more step
     * unless the rule has ended. Worked example with a 1440-minute step: remind minute 1000 and
     * current minute 4000 give intervals 2 and result minute 1000 + 1440 * 3 = 5320. With COUNT=5,
     * the occurrences at 1000, 2440 and 3880 are taken off, leaving COUNT=2 in the returned rule.
     * With COUNT=3 the count is used up, so intervals becomes 2, the result is minute 3880 and the
     * rule comes from rruleSupplier, which is null by default.
     */
    private fun getNextFutureTime(
        remindTime: Long,
        currentTime: Long,
        rRuleData: RecurrenceRule,
        timeIntevalSupplier: Supplier<Long>,
        rruleSupplier: Supplier<String?> = Supplier { null },
    ): RepeatUpdateResult {
        var updateResult: RepeatUpdateResult
        val timeInterval = timeIntevalSupplier.get()
        var remindMinutes = remindTime / MIN
        var currentMinutes = currentTime / MIN
        var isUsedUntilParam = false
        var completed: Boolean
        // When now is past UNTIL, steps are counted up to UNTIL instead. The result is then the
        // last occurrence on or before UNTIL, with completed set so the rule text comes from the
        // supplier.
        rRuleData.until?.let {
            val untilTimeV = getCalendarTime(it).timeInMillis / MIN
            if (currentMinutes > untilTimeV) {
                currentMinutes = untilTimeV
                isUsedUntilParam = true
            }
        }
        // The division floors for non-negative differences, so a currentTime exactly on an
        // occurrence still moves on to the following one, e.g. current minute 3880 above gives
        // 5320.
        var intervals = (currentMinutes - remindMinutes) / timeInterval
        if (rRuleData.count > 0) {
            val remindCount = intervals + 1
            if ((rRuleData.count > remindCount)) {
                rRuleData.count -= remindCount.toInt()
                completed = isUsedUntilParam
            } else {
                intervals = (rRuleData.count - 1).toLong()
                completed = true
            }
        } else {
            completed = isUsedUntilParam
        }
        remindMinutes += (timeInterval * (intervals + if (completed) 0 else 1))
        updateResult = RepeatUpdateResult(
            if (completed) rruleSupplier.get() else rRuleData.toString(), remindMinutes * MIN
        )
        return updateResult
    }

    /**
     * For weekly rules without COUNT, moves the start forward by whole spans of INTERVAL weeks
     * (10080 minutes each) to the last span start not after currentTime. getNextFutureRepeatTime
     * then expands the BYDAY days from there. e.g. start minute 0, current minute 25000 and
     * INTERVAL 1 give 25000 / 10080 = 2 spans and a start at minute 20160.
     */
    private fun getNextFutureWeekTimeWithoutCount(
        remindTime: Long,
        currentTime: Long,
        rRuleData: RecurrenceRule,
        rrule: String?
    ): RepeatUpdateResult? {
        val timeInterval = if (rRuleData.interval == 0) 1 else rRuleData.interval
        var startMinutes = remindTime / MIN
        // one week in minutes
        val timeSpan = timeInterval.toLong() * 10080
        var currentMinutes = currentTime / MIN
        var isUsedUntilParam = false
        var additionValue = 0L
        // When now is past UNTIL, spans are counted up to UNTIL and one is subtracted, so the
        // expansion starts one span before the span holding UNTIL. The caller's rrule string is
        // then passed on instead of the rebuilt one.
        rRuleData.until?.let {
            val endMinutes = getCalendarTime(it).timeInMillis / MIN
            if (currentMinutes > endMinutes) {
                currentMinutes = endMinutes
                isUsedUntilParam = true
                additionValue = -1
            }
        }
        val intervals = (currentMinutes - startMinutes) / timeSpan + additionValue
        startMinutes += intervals * timeSpan
        return getNextFutureRepeatTime(
            startMinutes * MIN, currentTime, rRuleData,
            if (!isUsedUntilParam) rRuleData.toString() else rrule
        )
    }

    /**
     * get next event time await
     *
     * @param remindTime remind time.
     * @param alertTime  alert time.
     * @param rrule      the rrule of repeat alarm.
     * @return next event time.
     */
    @JvmStatic
    fun getNextRepeatTime(remindTime: Long, alertTime: Long, rrule: String?): Long {
        AppLogger.logWithTime(TAG, alertTime, "getNextRepeatTime before")
        // Expands the rule from remindTime (see getNextRepeatSet); the set is sorted, so first()
        // after the removal is the earliest other occurrence.
        val dtSet = getNextRepeatSet(remindTime, rrule)
        // dtSet holds the given remind time only when it is one of the rule's days; it is removed
        dtSet.remove(remindTime)
        // alertTime comes back unchanged when the rule yields nothing besides remindTime, e.g. for
        // a blank rrule whose set holds only remindTime.
        return if (dtSet.isEmpty()) {
            // no further alarm
            alertTime
        } else {
            dtSet.first()
        }
    }

    @JvmStatic
    fun getReminderEventGroupType(reminder: Reminder, isTodayAsSoon: Boolean): Int {
        // Group numbers are chosen in a fixed order: completed gives 6 even when expired, expired
        // gives 0, event types 5 and 6 give 3, and only then come the time-based 0, 1, 2 or 4 of
        // getReminderTypeFromTime.
        if (reminder.isCompleted) {
            return 6
        }

        if (isExpired(reminder)) {
            return 0
        }

        if (reminder.eventType == 5 || reminder.eventType == 6) {
            return 3
        }
        return getReminderTypeFromTime(reminder, isTodayAsSoon)
    }

    @JvmStatic
    fun getReminderSortingTime(reminder: Reminder): Long? {
        // An alarm's time wins over dates; the alarm result is one millisecond after remindTime,
        // and null means the reminder has neither.
        val alarm = reminder.alarmTime
        if (alarm != null) {
            return alarm.remindTime + 1
        } else {
            val dates = reminder.dates
            if (dates != null) {
                return dates.sortingTime
            }
        }
        return null
    }

    /**
     * Gives 0 when the sorting time has passed, 1 for later today, 2 for any other future time and
     * 4 when unscheduled. With isTodayAsSoon true, a time later today gets 2 as well.
     */
    private fun getReminderTypeFromTime(reminder: Reminder, isTodayAsSoon: Boolean): Int {
        val reminderTime = getReminderSortingTime(reminder)
        if (reminderTime != null) {
            val currentTime = System.currentTimeMillis()
            if (reminderTime < currentTime) {
                return 0
            } else if (!isTodayAsSoon && isSameDate(reminderTime, currentTime)) {
                return 1
            } else {
                return 2
            }
        }
        return 4
    }

    /**
     * Convert the repeat type to the frequency of the repeat data.
     *
     * @param repeatType type of repeat alarm.
     */
    @JvmStatic
    fun getRepeatFrequency(repeatType: Int): Int {
        // These are RepeatData frequency codes, not RecurrenceRule ones: makeRRule turns repeat
        // type 2 into RecurrenceRule frequency 5, while here it becomes 3. getRepeatType maps
        // these values back for types 1 to 4.
        return when (repeatType) {
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> 0
        }
    }

    /**
     * get type of repeat alarm
     *
     * @param repeatData value of repeat.
     * @return type of repeat alarm
     */
    @JvmStatic
    fun getRepeatType(repeatData: RepeatData): Int {
        // Custom options come first, so a RepeatData with frequency 3 and two weekdays is type 5,
        // not 2.
        if (hasCustomOption(repeatData)) {
            return 5
        }
        return when (repeatData.frequency) {
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            else -> 0
        }
    }

    private fun hasCustomOption(repeat: RepeatData): Boolean {
        // Frequencies 0 and 1 count as custom outright. Any other frequency is custom when it has
        // more than one weekday, month day or month, or a duration type other than 0.
        return if (repeat.frequency != 0 && repeat.frequency != 1) {
            var cnt = 0
            for (i in 0 until repeat.repeatDayOfWeeks.size) {
                if (repeat.repeatDayOfWeeks[i]) {
                    cnt++
                }
            }
            cnt > 1 || repeat.repeatDaysOfMonthList.size > 1 || repeat.repeatMonthOfYearList.size > 1 || repeat.repeatDuration.type != 0
        } else true
    }

    private fun isExpired(reminder: Reminder): Boolean {
        // A reminder is expired when its own flag is set, its dates have event status 2, or its
        // dates start a full day or more before now. A reminder with only an alarm time depends on
        // the flag alone.
        if (reminder.isExpired) {
            return true
        }

        reminder.dates?.let {
            if (it.eventStatus == 2 || getDayDiffFromCurrent(it) < 0) {
                return true
            }
        }
        return false
    }

    /**
     * check to see if the given time is feb 29th or not
     *
     * @param reminderTime
     * @return whether a scheduled reminder time is feb 29th
     */
    private fun isLeapTime(reminderTime: Long): Boolean {
        // The time is read in the default zone; Calendar months are zero-based, so month 1 with
        // day 29 is the leap day.
        val time = Calendar.getInstance()
        time.timeInMillis = reminderTime
        val month = time[Calendar.MONTH]
        val day = time[Calendar.DAY_OF_MONTH]
        return month == 1 && day == 29
    }

    private fun isLegacySupport(recur: RecurrenceRule): Boolean {
        // Accepts only rules the older repeat settings can hold: frequency 4 or above and no
        // UNTIL. BYSECOND and BYMINUTE must not be positive, with at most one month day, month and
        // set position. INTERVAL and COUNT must be at most 1, and only frequency 5 may carry BYDAY
        // values. e.g. frequency 5 with INTERVAL=2 is rejected.
        if (recur.frequency < 4) {
            return false
        }

        if (recur.until != null && recur.until.isNotEmpty()) {
            return false
        }

        if (recur.bySecond <= 0 && recur.byMinute <= 0 && recur.byMonthDayCount <= 1 &&
            recur.byMonthCount <= 1 && recur.bySetPos <= 1
        ) {
            if (recur.interval > 1) {
                return false
            }

            if (recur.count > 1) {
                return false
            }

            // only weekly rules may have BYDAY values
            return if (recur.frequency == 5) {
                true
            } else recur.byDay == null || recur.byDay.isEmpty()
        }
        return false
    }

    private fun isRepeatOverdue(reminder: Reminder): Boolean {
        // True only for an alarm time already past; reminders with only dates are never
        // repeat-overdue here.
        val remindTime = reminder.alarmTime?.remindTime
        return remindTime != null && remindTime < System.currentTimeMillis()
    }

    @JvmStatic
    fun isScheduled(reminder: Reminder): Boolean {
        return reminder.alarmTime != null || reminder.dates != null
    }

    /**
     *
     * @param rrule the string data of rrule
     * @return false for null data
     */
    @JvmStatic
    fun isSupportLegacyRepeat(rrule: String?): Boolean {
        AppLogger.logInfo(TAG, "isSupportLegacyRepeat: $rrule")
        // Blank or null text is rejected before parsing.
        if (rrule.isNullOrBlank()) return false
        val recur = RecurrenceRule().apply {
            parse(rrule)
        }
        return isLegacySupport(recur)
    }

    /**
     * check if the time data of the reminder is time overdue.
     *
     * @return true if the time overdue.
     * @see Dates
     */
    @JvmStatic
    fun isTimeOverdue(reminder: Reminder): Boolean {
        return isExpired(reminder) || isRepeatOverdue(reminder)
    }

    /**
     * check see if the time is set today or not
     *
     * @param reminder reminder data
     * @return whether the date is today
     */
    @JvmStatic
    fun isToday(reminder: Reminder?): Boolean {
        // The cached bounds start at 0, so the first call always computes them. Later calls
        // recompute only when now has left the cached day, e.g. after midnight.
        reminder ?: return false
        val time = System.currentTimeMillis()
        if (time < sLastMinTodayTimeMillis || time >= sLastMaxTodayTimeMillis) {
            recalculateTodayCap()
        }
        // An alarm time counts as today if either its remind or its alert time does. Without one,
        // the dates' start or next start are checked after removing the cached GMT offset, and a
        // reminder with neither is not today.
        return reminder.alarmTime?.let {
            isTodayTimeInMillis(it.remindTime) || isTodayTimeInMillis(it.alertTime)
        } ?: run {
            reminder.dates?.let { isTodayTimeInMillis(it.startTime - sGmtOffset) || isTodayTimeInMillis(it.nextStartTime - sGmtOffset) }
                ?: false
        }
    }

    /**
     * make repeat setting value
     *
     * @param rrule      the string data of rrule
     * @param remindTime the remind time.
     * @return repeat type and weekdays
     */
    @JvmStatic
    fun makeLegacyRepeat(rrule: String?, remindTime: Long): Pair<Int, Int>? {
        // The result is (repeat type, weekday flags), with flags only for weekly rules; null means
        // the rule cannot be held by the older settings.
        val recurrence = RecurrenceRule().apply {
            parse(rrule)
        }
        if (!isLegacySupport(recurrence)) {
            return null
        }

        var weekDays = 0
        var repeatType = 4
        // Frequency 4 gives type 1, 6 gives 3, 7 keeps the initial 4, and any other gives null.
        // For frequency 5, COUNT=1 with exactly one BYDAY value is a one-time day (type 0), and
        // any other weekly rule is type 2.
        when (recurrence.frequency) {
            4 -> {
                repeatType = 1
            }
            5 -> {
                val weekDayList = recurrence.byDay
                repeatType = if (recurrence.count == 1 && weekDayList != null && weekDayList.size == 1) {
                    0
                } else {
                    2
                }
                // Flags come from BYDAY or, without it, from remindTime's weekday; 0 only arises
                // when every BYDAY value is unknown.
                weekDays = convertWeekdays(recurrence, remindTime)
                if (weekDays == 0) {
                    // unsupported
                    return null
                }
            }
            6 -> {
                repeatType = 3
            }
            7 -> {}
            else -> return null
        }
        return Pair(repeatType, weekDays)
    }

    /**
     * calculate time setting of repeat
     *
     * @param repeatType     type of repeat
     * @param remindTime     the remind time.
     * @param repeatWeekdays weekday flags of the repeat.
     * @param interval       interval of repeat.
     * @param count          repeat times.
     * @param endDuration    repeat alarm end time.
     * @return rrule of calculated repeat alarm
     */
    @JvmStatic
    @JvmOverloads
    fun makeRRule(
        repeatType: Int,
        remindTime: Long,
        repeatWeekdays: Int,
        interval: Int = 1,
        count: Int = 0,
        endDuration: Long = 0
    ): String {
        AppLogger.logInfo(
            TAG, "makeRRule: repeatType: " + repeatType + " repeatWeekdays: "
                    + repeatWeekdays + " interval: " + interval + " count: " + count + " endDuration: " + endDuration
        )

        val rRuleData = RecurrenceRule()
        // INTERVAL is set first, so repeat type 0 can overwrite it below.
        rRuleData.interval = interval
        // An end after remindTime becomes an UNTIL at 23:59:59 of that end day in the device zone,
        // converted to UTC, and replaces any COUNT. Otherwise UNTIL is cleared and a negative
        // count becomes 0.
        if (endDuration > remindTime) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = endDuration
            val time: Time = CalendarTime.now(calendar.timeZone.toZoneId().toString())
            time.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 23, 59, 59)
            time.switchTimeZone("UTC")
            rRuleData.until = time.getRFC2445Format(false)
            rRuleData.count = 0
        } else {
            rRuleData.count = count.toDouble().coerceAtLeast(0.0).toInt()
            rRuleData.until = null
        }
        when (repeatType) {
            // Type 0 builds a weekly rule that covers the chosen days once: COUNT starts at 1 and
            // is then replaced by the number of days, e.g. three flagged days give COUNT=3. No
            // days, or a single day, yields an empty string.
            0 -> {
                if (repeatWeekdays <= 0) {
                    return ""
                }
                rRuleData.interval = 1
                rRuleData.count = 1
                rRuleData.frequency = 5
                setWeekdaysRecurrence(repeatWeekdays, rRuleData)
                if (rRuleData.byDayCount == 1) {
                    return ""
                }
                rRuleData.count = rRuleData.byDayCount
            }
            1 -> rRuleData.frequency = 4
            2 -> {
                rRuleData.frequency = 5
                if (repeatWeekdays > 0) {
                    setWeekdaysRecurrence(repeatWeekdays, rRuleData)
                } else {
                    // Without weekday flags, the remind time's weekday is used; DAY_OF_WEEK runs 1
                    // to 7 starting with Sunday, so Sunday picks REPEAT_DAYS[0].
                    val date = Calendar.getInstance()
                    date.timeInMillis = remindTime
                    val dayOfWeek = date[Calendar.DAY_OF_WEEK]
                    setWeekdaysRecurrence(AlarmTime.REPEAT_DAYS[dayOfWeek - 1], rRuleData)
                }
            }
            3 -> {
                // The day of month of remindTime in the default zone becomes the only month day,
                // e.g. a reminder on the 15th gives byMonthDay [15].
                rRuleData.frequency = 6
                val mothByDay = IntArray(1)
                val date = Calendar.getInstance()
                date.timeInMillis = remindTime
                mothByDay[0] = date[Calendar.DATE]
                rRuleData.byMonthDay = mothByDay
                rRuleData.byMonthDayCount = 1
            }
            4 -> {
                // Uses the same single month day as type 3 but with frequency 7; the month itself
                // is not stored here.
                rRuleData.frequency = 7
                val yearByDay = IntArray(1)
                val date = Calendar.getInstance()
                date.timeInMillis = remindTime
                yearByDay[0] = date[Calendar.DATE]
                rRuleData.byMonthDay = yearByDay
                rRuleData.byMonthDayCount = 1
            }
            // Types 6 and 7 give frequencies 2 and 3, which getNextRepeatSet and
            // updateNextFutureTime step by minutes and hours; any other type returns an empty
            // string.
            6 -> rRuleData.frequency = 2
            7 -> rRuleData.frequency = 3
            else -> return ""
        }
        return rRuleData.toString()
    }

    /**
     * Repeat setting value initialization
     *
     * @param repeatType type of repeat
     * @param alertTime  alert date calendar object.
     * @return repeat setting value
     */
    @JvmStatic
    fun makeRepeatData(repeatType: Int, alertTime: Calendar): RepeatData {
        AppLogger.logInfo(TAG, "makeRepeatData: repeatType: $repeatType")

        val repeatData = RepeatData()
        // Type 0 keeps the defaults and only sets hasRepeat to false; other types get a frequency
        // from getRepeatFrequency and INTERVAL 1.
        if (repeatType != 0) {
            val repeatFrequency = getRepeatFrequency(repeatType)
            repeatData.frequency = repeatFrequency
            val interval = 1
            repeatData.interval = interval
            // Weekly data starts with all seven days off and turns on alertTime's weekday;
            // DAY_OF_WEEK - 1 makes Sunday index 0.
            if (repeatData.frequency == 3) {
                val repeatWeekDay = BooleanArray(7)
                Arrays.fill(repeatWeekDay, false)
                repeatData.setRepeatDayOfWeeks(repeatWeekDay)
                val checkDayOfWeek = alertTime[Calendar.DAY_OF_WEEK] - 1
                repeatData.setRepeatDayOfWeeks(checkDayOfWeek, true)
            }
        }
        repeatData.hasRepeat = repeatType != 0
        return repeatData
    }

    /**
     * calculate the bounds of the current day
     */
    private fun recalculateTodayCap() {
        // Today runs from local midnight to the midnight reached by adding one day, as a half-open
        // range; sGmtOffset is cached at the same moment for isToday's Dates checks.
        val time = CalendarTime.now()
        sGmtOffset = time.gmtOffSet
        time.setHour(0).setMinute(0).setSecond(0)
        sLastMinTodayTimeMillis = time.timeInMillis
        time.addDay(1)
        sLastMaxTodayTimeMillis = time.timeInMillis
    }

    /**
     * unregister the changed rrule
     *
     * @param uuid the uuid to remove
     */
    @JvmStatic
    fun unRegisterChangedRRuleList(uuid: String) {
        // Removes only the first equal entry, so an id registered twice is still listed once.
        ChangedRRuleHolder.instance.remove(uuid)
    }

    /**
     * Refresh the next event time to await
     *
     * @param remindTime  the remind time.
     * @param currentTime the current time.
     * @param rrule       current rrule
     * @return updated result
     */
    @JvmStatic
    fun updateNextFutureTime(
        remindTime: Long,
        currentTime: Long,
        rrule: String?
    ): RepeatUpdateResult? {
        // A blank rule leaves both the time and the text unchanged.
        if (TextUtil.isBlankText(rrule)) {
            return RepeatUpdateResult(rrule, remindTime)
        }
        val rRuleData = RecurrenceRule().apply {
            parse(rrule)
        }
        // The literal text "NULL" as UNTIL is treated as no end date.
        if (rRuleData.until == "NULL") {
            rRuleData.until = null
        }
        // Day rules and hour or minute rules use minute arithmetic. Weekly rules with COUNT and
        // frequencies 6 and 7 are expanded occurrence by occurrence, and weekly rules without
        // COUNT are first moved close to currentTime. Unknown frequencies give null.
        return when (rRuleData.frequency) {
            4 -> getNextFutureDayTime(remindTime, currentTime, rRuleData)
            5 -> if (rRuleData.count > 0) {
                getNextFutureRepeatTime(remindTime, currentTime, rRuleData, rrule)
            } else {
                getNextFutureWeekTimeWithoutCount(remindTime, currentTime, rRuleData, rrule)
            }
            2, 3 -> getNextFutureHourTime(
                remindTime,
                currentTime,
                rRuleData
            )
            6, 7 -> getNextFutureRepeatTime(
                remindTime,
                currentTime,
                rRuleData,
                rrule
            )
            else -> {
                AppLogger.logError(
                    TAG,
                    "getNextRepeatTime: bad FREQ=" + rRuleData.frequency
                )
                null
            }
        }
    }

    /**
     * Changes er in place: only a frequency 7 rule whose first month day is 29, with remindTime on
     * the leap day, gets INTERVAL 4; other rules stay as they are.
     */
    fun adjustLeapRepeatAlarm(
        remindTime: Long,
        er: RecurrenceRule
    ) {
        if (isLeapTime(remindTime) && er.frequency == 7) {
            val byMonthDay = er.byMonthDay
            if (byMonthDay != null && byMonthDay[0] == 29) {
                // Set as 4 years interval from leap day, 29 Feb
                er.interval = 4
            }
        }
    }

    /**
     * Changes er in place: after a "NULL" UNTIL is dropped, a rule with an UNTIL or without COUNT
     * gets COUNT 3, so expandHourTime then adds at most three times.
     */
    fun adjustRepeatDuration(er: RecurrenceRule) {
        if (er.until == "NULL") {
            er.until = null
        }

        if (er.until != null || er.count == 0) {
            er.count = 3
        }
    }

    fun convertOldWeekdays(oldWeekDaysFlag: Int): BooleanArray {
        // Index i follows REPEAT_DAYS order; getWeekdaysCount and setWeekdaysRecurrence test for
        // any common bit instead.
        val repeatData = BooleanArray(AlarmTime.REPEAT_DAYS.size)
        for (i in repeatData.indices) {
            // A day is set when all bits of its REPEAT_DAYS flag are set in the old value
            val day = AlarmTime.REPEAT_DAYS[i]
            repeatData[i] = oldWeekDaysFlag and day == day
        }
        return repeatData
    }

    /**
     * Adds remindTime and the following steps of INTERVAL minutes (frequency 2) or hours
     * (frequency 3) to dtSet, at most COUNT times and only while before UNTIL. e.g. frequency 3,
     * INTERVAL 2 and COUNT 3 add remindTime, +7200000 and +14400000 ms. COUNT 0 adds nothing,
     * since the countdown range is empty.
     */
    fun expandHourTime(remindTime: Long, er: RecurrenceRule, dtSet: TreeSet<Long>) {
        val interval =
            (if (er.interval == 0) 1 else er.interval).toLong()
        val elemCountDown = er.count
        val per = when (er.frequency) {
            2 -> interval * 60000L
            3 -> interval * 3600000L
            else -> interval
        }
        // A time equal to UNTIL is not added, because the loop stops at timeSpan >= endTime.
        val endTime =
            er.until?.let { getCalendarTime(it).timeInMillis } ?: (Long.MAX_VALUE - 1)
        var timeSpan = remindTime

        for (countDown in elemCountDown downTo 1) {
            if (timeSpan >= endTime) {
                break
            }
            dtSet.add(timeSpan)
            timeSpan += per
        }
    }

    /**
     * Uses the device zone and never includes the time of day.
     */
    fun getRRuleContentsDescription(
        context: Context,
        rrule: String,
        alertInMillis: Long,
        needLongLengthDate: Boolean
    ): String {
        // The device zone id is used as the default zone for the text.
        val localTimeZone = TimeZone.getDefault().id
        return getRRuleDisplayText(
            context,
            rrule,
            alertInMillis,
            false,
            localTimeZone,
            needLongLengthDate
        )
    }

    fun getRRuleDisplayText(
        context: Context,
        rrule: String,
        alertInMillis: Long
    ): String {
        // Same as the four-argument form without the time of day.
        return getRRuleDisplayText(context, rrule, alertInMillis, false)
    }

    /**
     * Get the string value of repeat
     *
     * @param context       context
     * @param rrule         the string data of rrule
     * @param alertInMillis alert time
     * @param showTime      whether include time info or not
     * @return string value of repeat
     */
    fun getRRuleDisplayText(
        context: Context,
        rrule: String,
        alertInMillis: Long,
        showTime: Boolean
    ): String {
        val localTimeZone = TimeZone.getDefault().id
        return getRRuleDisplayText(context, rrule, alertInMillis, showTime, localTimeZone, false)
    }

    fun getRRuleDisplayText(
        context: Context,
        rrule: String,
        alertInMillis: Long,
        showTime: Boolean,
        defaultTimezoneId: String,
        needLongLengthDate: Boolean
    ): String {
        // RepeatData parses the rule with defaultTimezoneId; its repeat end date, if any, supplies
        // the end date of the text.
        val repeatData = RepeatData(rrule, false, true, defaultTimezoneId)
        // The start is the alert day at 00:00:00 in the given zone.
        val startDate = CalendarTime.now().set(alertInMillis)
        startDate.switchTimeZone(defaultTimezoneId)
        startDate.setHour(0).setMinute(0).setSecond(0)
        // Without an end date, endDate stays at now and is then moved to the start of today in the
        // zone.
        val endDate = CalendarTime.now()

        val repeatDuration: RepeatDuration = repeatData.repeatDuration
        val setEndDate: (Calendar) -> Unit = { calendar -> endDate.set(calendar.timeInMillis) }
        Optional.ofNullable(repeatDuration.getEndDate()).ifPresent(setEndDate)

        endDate.switchTimeZone(defaultTimezoneId)
        endDate.setHour(0).setMinute(0).setSecond(0)

        val dateString =
            RepeatTextFormatter.getRepeatText(
                context, rrule, "", 0,
                repeatData.frequency, repeatData.interval, "",
                endDate, repeatDuration.type, startDate, startDate, repeatData.isLunarMode,
                needLongLengthDate
            )

        // With showTime, the alert moment is formatted as a range from and to that same time, and
        // the first string of the result is appended after a comma.
        if (showTime) {
            val detailTime: Time = startDate.clone.set(alertInMillis)
            val startTime: Long = startDate.timeInMillis
            val timeOpt = Bundle()
            val timeParam: DateTimeEntityResult = DateTimeEntityResult(
                Pair(detailTime, detailTime), "", "",
                2, 0,
                RepeatData(), false, false, timeOpt, false, false
            )
            val displayTime =
                CalendarDateFormat.formatDateTimeRange(context, startTime, timeParam, false)

            return dateString + ", " + displayTime.get(DATE_STRING_INDEX)
        }
        return dateString
    }

    /**
     * Counts REPEAT_DAYS entries that share any bit with repeatWeekdays, e.g. flags for two days
     * give 2; it reads the first seven entries.
     */
    fun getWeekdaysCount(repeatWeekdays: Int): Int {
        var count = 0
        for (i in 0 until 7) {
            count += if ((AlarmTime.REPEAT_DAYS[i] and repeatWeekdays) > 0) 1 else 0
        }
        return count
    }

    /**
     * Removes the first element of alertSet, so the caller's set is changed. With one element or
     * none the repeat is over. Otherwise it is over when the next alert passes calendarMaxTime or,
     * for repeat type 5 only, the earlier limit day CALENDAR_MAX_DATE_WEEK_REPEAT.
     */
    fun isRepeatAlarmOver(alertSet: TreeSet<Long>, repeatType: Int): Boolean {
        if (alertSet.size <= 1) {
            return true
        }
        alertSet.pollFirst()
        val nextAlert = alertSet.first()
        if (nextAlert > calendarMaxTime) {
            return true
        }
        val weekRepeatMax = Calendar.getInstance()
        // set with three fields keeps the current hour, minute and second, so the limit falls on
        // that day at the time of the call.
        weekRepeatMax.set(CALENDAR_MAX_YEAR, CALENDAR_MAX_MONTH, CALENDAR_MAX_DATE_WEEK_REPEAT)
        return nextAlert > weekRepeatMax.timeInMillis && repeatType == 5
    }

    fun isRepeatTimeOverMaxValues(remindTime: Long, rrule: String?): Boolean {
        // Expands the rule, drops remindTime and checks the earliest remaining time.
        val dtSet = getNextRepeatSet(remindTime, rrule)
        dtSet.remove(remindTime)
        // With no later occurrence, for example with a blank rrule, there is no time over the
        // limits.
        val nextTime = dtSet.firstOrNull() ?: return false
        // A next time earlier than remindTime also counts as over the limits.
        return nextTime > calendarMaxTime || nextTime < remindTime
    }

    /**
     * to check the time is within today.
     *
     * @param timeInMillis the time to check.
     * @return True means included in today.
     */
    @JvmStatic
    fun isToday(timeInMillis: Long): Boolean {
        val time = System.currentTimeMillis()
        // Refreshes the cached day bounds in the same way as the Reminder overload.
        if (time < sLastMinTodayTimeMillis || time >= sLastMaxTodayTimeMillis) {
            recalculateTodayCap()
        }
        return isTodayTimeInMillis(timeInMillis)
    }

    /**
     * One expansion pass for the four-argument getNextFutureRepeatTime: it expands filteredRecur
     * from addedToUntilAlert and returns the first time at or after alarmTime or endTime. Each
     * earlier time lowers rRuleData.count when it has one, so the returned rule carries the
     * remaining count. Returns null on DateException.
     */
    private fun getNextFutureRepeatTime(
        addedToUntilAlert: Long,
        alarmTime: Long,
        startTime: Long,
        endTime: Long,
        rRuleData: RecurrenceRule,
        filteredRecur: RecurrenceRule
    ): RepeatUpdateResult? {
        var updateResult: RepeatUpdateResult? = null
        val alarmTimeCalCurrent = CalendarTime.now()
        alarmTimeCalCurrent.set(addedToUntilAlert)
        val hasCount = (rRuleData.count > 0)

        if (!hasCount) {
            // limit the expansion size of rules without a count
            filteredRecur.count = 2000
        }

        val expander = RecurrenceExpander()
        val callback = RecurrenceRule(filteredRecur.toString())
        try {
            val dtSet = expander.expand(
                alarmTimeCalCurrent, callback,
                startTime,
                alarmTime,
                endTime
            )
            for (time in dtSet) {
                // Earlier times are past occurrences; the endTime test lets the search stop at
                // UNTIL even when UNTIL lies before alarmTime.
                if (time >= alarmTime || time >= endTime) {
                    updateResult = RepeatUpdateResult(rRuleData.toString(), time)
                    break
                }
                if (hasCount) {
                    rRuleData.count -= 1
                }
            }

            // No expanded time reached alarmTime or endTime, so the last one is returned; with
            // COUNT, the count has been lowered once for every time.
            if (updateResult == null) {
                updateResult = RepeatUpdateResult(
                    rRuleData.toString(),
                    dtSet[dtSet.size - 1]
                )
                // the expansion hit its limit, so the calculation continues from the last time
                if (!hasCount && dtSet.size == 2000) {
                    updateResult.isCompleted = false
                }
            }
        } catch (e: DateException) {
            e.printStackTrace()
        }
        return updateResult
    }

    /**
     * get the next repeat time set
     *
     * @param remindTime remind time.
     * @param rRule      the rrule
     * @return TreeSet<Long>
     */
    @JvmStatic
    fun getNextRepeatSet(remindTime: Long, rRule: String?): TreeSet<Long> {
        // Expands in the device zone, not UTC.
        return getNextRepeatSet(remindTime, rRule, false)
    }

    /**
     * get the next repeat time set
     *
     * @param remindTime remind time.
     * @param rRule      the rrule
     * @param useUTC     whether the expansion starts in UTC
     * @return TreeSet<Long>
     */
    @JvmStatic
    fun getNextRepeatSet(
        remindTime: Long,
        rRule: String?,
        useUTC: Boolean
    ): TreeSet<Long> {
        val dtSet = TreeSet<Long>()
        // A blank rule gives a set holding only remindTime.
        if (TextUtil.isBlankText(rRule)) {
            dtSet.add(remindTime)
            return dtSet
        }
        val recurrence = RecurrenceRule().apply { parse(rRule) }
        // Both adjustments change recurrence before it is turned back into text for expandTime, so
        // the expanded rule carries COUNT 3 when it had UNTIL or no COUNT, and INTERVAL 4 on the
        // leap day.
        adjustRepeatDuration(recurrence)
        adjustLeapRepeatAlarm(remindTime, recurrence)
        // Frequencies 4 to 7 go through RecurrenceExpander, 2 and 3 are stepped by expandHourTime,
        // and unknown ones give only remindTime.
        when (recurrence.frequency) {
            4, 5, 6, 7 -> expandTime(
                remindTime,
                recurrence,
                dtSet,
                recurrence.toString(),
                useUTC
            )
            2, 3 -> expandHourTime(
                remindTime,
                recurrence,
                dtSet
            )
            else -> {
                AppLogger.logError(TAG, "getNextRepeatTime: bad FREQ=" + recurrence.frequency)
                dtSet.add(remindTime)
            }
        }
        return dtSet
    }

    /**
     * Finds the next occurrence at or after alarmTime by repeated expansion: each pass starts from
     * the previous result, and the loop stops once a pass reports it is complete. The rule is
     * re-parsed from rRule into adjustRRuleData for expansion, with the leap-day interval applied,
     * while rRuleData keeps the count that the passes lower.
     */
    private fun getNextFutureRepeatTime(
        remindTime: Long,
        alarmTime: Long,
        rRuleData: RecurrenceRule,
        rRule: String?
    ): RepeatUpdateResult? {

        val alarmTimeCalCurrent = CalendarTime.now()
        alarmTimeCalCurrent.set(remindTime)
        val hasUntil = (rRuleData.until != null) && rRuleData.until.isNotEmpty()
        val hasCount = rRuleData.count > 0
        val adjustRRuleData = RecurrenceRule().apply {
            parse(rRule)
        }
        // Without UNTIL, the end is just below Long.MAX_VALUE.
        val endTime =
            if (hasUntil) getCalendarTime(rRuleData.until).timeInMillis else Long.MAX_VALUE - 1
        adjustLeapRepeatAlarm(remindTime, adjustRRuleData)
        var updateResult: RepeatUpdateResult? = null
        var mNextRemindTime = remindTime
        do {
            // calculate the next alarm time
            if (updateResult != null) {
                mNextRemindTime = updateResult.remindTime
            }
            updateResult = getNextFutureRepeatTime(
                mNextRemindTime, alarmTime, remindTime,
                endTime, rRuleData, adjustRRuleData
            )
        } while (updateResult != null && !updateResult.isCompleted)
        // clear rrule when no future repeat remains
        if (updateResult != null && ((updateResult.remindTime < alarmTime) || (hasCount && rRuleData.count <= 0))) {
            updateResult.rrule = null
        }
        return updateResult
    }

    /**
     * Result of calculating the next repeat time.
     */
    class RepeatUpdateResult() {
        /**
         * Only the expansion pass in getNextFutureRepeatTime sets this to false, to ask for
         * another pass; toBundle and fromBundle do not carry it.
         */
        var isCompleted: Boolean = true

        /**
         * Set to null when no repeat remains, for example by getNextFutureRepeatTime or by the
         * default supplier of getNextFutureTime.
         */
        var rrule: String? = null

        /**
         * Epoch milliseconds of the next alarm; only the constructor and fromBundle set it.
         */
        var remindTime: Long = 0
            private set

        constructor(rrule: String?, remindTime: Long) : this() {
            this.rrule = rrule
            this.remindTime = remindTime
        }

        fun fromBundle(bundle: Bundle) {
            // Missing keys keep the current values, so a partial Bundle updates only what it
            // holds.
            rrule = bundle.getString("rrule", rrule)
            remindTime = bundle.getLong("remindTime", remindTime)
        }

        fun toBundle(): Bundle {
            val bundle = Bundle()
            bundle.putString("rrule", rrule)
            bundle.putLong("remindTime", remindTime)
            return bundle
        }
    }

    /**
     * A process-wide list of ids shared by registerChangedRRuleList, unRegisterChangedRRuleList
     * and getChangedRRuleList; duplicates are kept.
     */
    object ChangedRRuleHolder {
        val instance = ArrayList<String>()
    }

    /**
     * Start of the cached day, inclusive; set by recalculateTodayCap and read by
     * isTodayTimeInMillis.
     */
    private var sLastMinTodayTimeMillis: Long = 0

    /**
     * End of the cached day, exclusive.
     */
    private var sLastMaxTodayTimeMillis: Long = 0

    /**
     * Device GMT offset at the last refresh, subtracted from Dates times before the today check.
     */
    private var sGmtOffset: Long = 0

    /**
     * Milliseconds per minute; all minute arithmetic divides and multiplies by it.
     */
    private const val MIN = 60 * 1000L

    private const val SECOND = 1000L

    /**
     * Compares calendar dates with java.time in the system default zone.
     */
    fun isSameDate(oneMillis: Long, twoMillis: Long): Boolean {
        val timeZone = ZoneId.systemDefault()
        val dateA = LocalDateTime.ofInstant(Instant.ofEpochMilli(oneMillis), timeZone)
        val dateB = LocalDateTime.ofInstant(Instant.ofEpochMilli(twoMillis), timeZone)
        return dateA.year == dateB.year &&
                dateA.monthValue == dateB.monthValue &&
                dateA.dayOfMonth == dateB.dayOfMonth
    }

    /**
     * Reads the cached bounds without refreshing them. Before the first refresh both bounds are 0,
     * so every time gives false.
     */
    fun isTodayTimeInMillis(timeInMillis: Long?): Boolean {
        return timeInMillis != null && timeInMillis >= sLastMinTodayTimeMillis && timeInMillis < sLastMaxTodayTimeMillis
    }

    /**
     * check to see if the rrule is valid or not
     *
     * @param alertTime alert time
     * @param rrule rrule
     * @return whether this is valid or not.
     */
    fun isValidRRuleData(alertTime: Long, rrule: String?): Boolean {
        // Only an UNTIL is checked; a rule with COUNT alone, or with neither, is valid.
        if (rrule.isNullOrBlank()) return false
        if (rrule.contains("COUNT") || rrule.contains("UNTIL")) {
            val inputRecur = RecurrenceRule().apply {
                parse(rrule)
            }
            if (rrule.contains("UNTIL")) {
                val endTime = getCalendarTime(inputRecur.until).timeInMillis
                // An UNTIL in the same minute as alertTime or earlier makes the rule invalid, e.g.
                // UNTIL at 10:00:30 with an alert at 10:00:00 compares as 0.
                if (compareTimeMinutes(endTime, alertTime) <= 0) {
                    AppLogger.logInfo(TAG, "isValidRRule is false reason until time is the past")
                    return false
                }
            }
        }
        return true
    }

    /**
     * register the changed rrule
     *
     * @param uuid the uuid to add
     */
    fun registerChangedRRuleList(uuid: String) {
        // Appends even when the id is already listed.
        ChangedRRuleHolder.instance.add(uuid)
    }

    // Bodies of the function objects AlarmTimeSupplier, AlarmTimeCalculator and DispatchConsumer
    // (kind 0): the default rrule supplier of getNextFutureTime and the end-date setter of
    // getRRuleDisplayText.
    @JvmStatic
    fun getNullRRule(): String? = null

    @JvmStatic
    fun setTimeFromCalendar(time: CalendarTime, calendar: Calendar) {
        time.set(calendar.timeInMillis)
    }

    @JvmStatic
    fun invokeCallback(calculator: AlarmTimeCalculator, argument: Any) {
        calculator.invoke(argument)
    }

    /**
     * Turns weekday flags into BYDAY values in REPEAT_DAYS order, keeping only days that share a
     * bit with repeatWeekdays. All seven ordinals are 0 and byDayCount is the number of days kept.
     * For example, flags matching REPEAT_DAYS[1] and REPEAT_DAYS[5] give byDay [131072, 2097152]
     * and byDayCount 2.
     */
    fun setWeekdaysRecurrence(repeatWeekdays: Int, er: RecurrenceRule) {
        val bySetPos = IntArray(7)
        val intList = ArrayList<Int>()
        val byDay = intArrayOf(
            if ((AlarmTime.REPEAT_DAYS[0] and repeatWeekdays) > 0) 65536 else 0,
            if ((AlarmTime.REPEAT_DAYS[1] and repeatWeekdays) > 0) 131072 else 0,
            if ((AlarmTime.REPEAT_DAYS[2] and repeatWeekdays) > 0) 262144 else 0,
            if ((AlarmTime.REPEAT_DAYS[3] and repeatWeekdays) > 0) 524288 else 0,
            if ((AlarmTime.REPEAT_DAYS[4] and repeatWeekdays) > 0) 1048576 else 0,
            if ((AlarmTime.REPEAT_DAYS[5] and repeatWeekdays) > 0) 2097152 else 0,
            if ((AlarmTime.REPEAT_DAYS[6] and repeatWeekdays) > 0) 4194304 else 0
        )

        // bySetPos is already zero-filled when created; the loop collects the nonzero byDay
        // entries in order.
        for (i in bySetPos.indices) {
            bySetPos[i] = 0
            if (byDay[i] > 0) {
                intList.add(byDay[i])
            }
        }
        val intArray = IntArray(intList.size)
        for (i in intArray.indices) {
            intArray[i] = intList[i]
        }
        er.byDay = intArray
        er.byDayOrdinals = bySetPos
        er.byDayCount = intList.size
    }
}
