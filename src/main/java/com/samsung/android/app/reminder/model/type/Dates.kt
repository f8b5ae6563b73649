/*
 * Holds a reminder's schedule: a start and end time, the next occurrence, an optional recurrence
 * rule and pre-notification data, plus day, month and year fields derived from the start time in
 * UTC. Setters, constructors, the Bundle reader and the Parcel reader share one order: store the
 * raw times, call updateDate to refresh the calendar fields and mark sortingTime stale, then call
 * updateNextStartTime to advance nextStartTime when it still equals startTime.
 * getNextRepeatAndUpdateRRule is the single step every recurrence path uses; with its flag set it
 * also rewrites or clears rrule. updateNextRepeatDates and activateDatesInfo roll a repeating
 * reminder forward to the current time and set eventStatus.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import androidx.annotation.VisibleForTesting as TestVisibleAnnotation
import com.samsung.android.libcalendar.time.CalendarTime
import app.log2.AppLogger
import recurrence.RecurrenceRule
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TimeZone
import java.util.TreeSet

/**
 * Time fields hold epoch milliseconds; all-day dates are stored as UTC midnights, so day, month
 * and year describe the UTC day of startTime.
 */
open class Dates : BaseId, Columns.Dates, Parcelable, NotifyTypeOperation, SnoozeOperation {
    var day: Int = 0
        private set
    var month: Int = 0
        private set
    var year: Int = 0
        private set

    /**
     * A negative value means stale. updateDate and setDate store -1, and the getter recomputes on
     * first read; any negative value assigned through the public setter behaves the same way.
     */
    var sortingTime: Long = -1L
        get() {
            if (field < 0) {
                updateSortingTime()
            }
            return field
        }

    var allDay: Boolean = false
    var startTime: Long = 0L
        private set
    var endTime: Long = 0L
        private set
    /**
     * For a repeating reminder this is the upcoming occurrence and can be later than startTime;
     * with no rule it equals startTime.
     */
    var nextStartTime: Long = 0L
        private set
    var nextEndTime: Long = 0L
        set(nextEndTime) {
            field = nextEndTime
        }
    var rrule: String? = null
    var preNotifyInfo: String? = null

    override var snoozeTime: Long = 0L
    var eventStatus: Int = 0
    override var notifyType = 0

    var dismissedTime: Long = 0L

    override var notificationTime: Long = 0L

    val preNotifyList: List<PreNotify>
        get() = ExtraFieldUtil.preNotifyListFromJson(this.preNotifyInfo)

    object EventStatus {
        const val NOT_ACTIVATED: Int = 0
        const val ACTIVATED: Int = 1
        const val EXPIRED: Int = 2
        const val NOT_SET: Int = 3 // not set time  ex) repeat alarm is expired
    }

    constructor() {
        this.allDay = true
    }

    /**
     * setDate derives startTime and endTime as consecutive UTC midnights, so these times need not
     * be supplied.
     */
    constructor(id: Int, reminderUuid: String, day: Int, month: Int, year: Int) {
        this.id = id
        this.reminderUuid = reminderUuid
        this.setDate(day, month, year)
        this.allDay = true
    }

    constructor(
        id: Int, reminderUuid: String, startTime: Long, endTime: Long, allDay: Boolean
    ) : this(id, reminderUuid, startTime, endTime, allDay, startTime, endTime, null, null)

    constructor(
        id: Int,
        reminderUuid: String,
        startTime: Long,
        endTime: Long,
        allDay: Boolean,
        nextStartTime: Long,
        nextEndTime: Long,
        rrule: String?,
        preNotifyInfo: String?
    ) {
        this.id = id
        this.reminderUuid = reminderUuid
        this.startTime = startTime
        this.endTime = endTime
        this.allDay = allDay
        // updateDate runs before the next times are assigned because it reads only startTime;
        // updateNextStartTime must run last, since it needs rrule and compares nextStartTime with
        // startTime.
        updateDate()
        this.nextStartTime = nextStartTime
        this.nextEndTime = nextEndTime
        this.rrule = rrule
        this.preNotifyInfo = preNotifyInfo
        updateNextStartTime()
    }

    /**
     * Returns the first rule occurrence after baseTime, or baseTime itself when none qualifies. A
     * candidate is accepted only if it is at or before AlarmTimeUtils.calendarMaxTime and not
     * earlier than the current nextStartTime. With updateRRule set, a positive COUNT is reduced by
     * one, so a count of 3 is stored as 2. An empty occurrence set clears rrule whatever the flag;
     * a finished repeat clears it only with the flag set.
     */
    private fun getNextRepeatAndUpdateRRule(baseTime: Long, updateRRule: Boolean): Long {
        AppLogger.logWithTime(TAG, baseTime, "getNextRepeatAndUpdateRRule before")
        if (this.rrule.isNullOrBlank()) {
            return baseTime
        }

        val rTags = RecurrenceRule()
        rTags.load(this.rrule)
        val resTimes: TreeSet<Long> = AlarmTimeUtils.getNextRepeatSet(baseTime, this.rrule, true)
        if (rTags.count > 0 && updateRRule) {
            rTags.count = rTags.count - 1
            this.rrule = rTags.toString()
        }
        // Drops baseTime (in the set only when it is one of the rule's days) so that the first
        // entry left is the candidate next occurrence.
        resTimes.remove(baseTime)
        if (resTimes.isEmpty()) {
            this.rrule = null
            return baseTime
        }
        val nextRemindTime: Long = resTimes.first()
        if (AlarmTimeUtils.isRepeatAlarmOver(resTimes, rTags.repeatLimit) && updateRRule) {
            this.rrule = null
        }
        val calendarMaxTime: Long = AlarmTimeUtils.calendarMaxTime
        // A candidate earlier than nextStartTime is rejected, so a call never moves the next
        // occurrence backwards.
        if (resTimes.isNotEmpty() && nextRemindTime <= calendarMaxTime && nextRemindTime >= this.nextStartTime) {
            return nextRemindTime
        }
        return baseTime
    }

    private fun updateDate() {
        // UTC keeps the derived date equal to the stored UTC midnight; the device zone could move
        // it to the previous or next day.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.setTimeInMillis(this.startTime)
        this.year = calendar.get(Calendar.YEAR)
        // Calendar months are zero-based, so this is 0 for January and setDate expects the same
        // range.
        this.month = calendar.get(Calendar.MONTH)
        this.day = calendar.get(Calendar.DATE)
        this.sortingTime = -1L // Calculating sortingTime lazily
    }

    private fun updateNextStartTime() {
        if (this.startTime == this.nextStartTime) {
            setNextStartTime(getNextRepeatAndUpdateRRule(this.startTime, false))
        }
    }

    private fun updateSortingTime() {
        // Unlike updateDate, this uses the device time zone, so the key is the last second of that
        // calendar day in local time.
        val cal = Calendar.getInstance()
        // The indexed set expands to Calendar.set(year, month, day, 23, 59, 59), so the result is
        // 23:59:59.000 local.
        cal[this.year, this.month, this.day, 23, 59] = 59
        cal[Calendar.MILLISECOND] = 0
        this.sortingTime = cal.getTimeInMillis()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each key falls back to the current value except mAllDay, which falls back to 0 and so clears
     * allDay when that key is absent; the keys match toBundle.
     */
    fun fromBundle(bundle: Bundle) {
        this.id = bundle.getInt("mId", this.id)
        this.reminderUuid = bundle.getString("mReminderUuid", this.reminderUuid)
        this.startTime = bundle.getLong("mStartTime", this.startTime)
        this.endTime = bundle.getLong("mEndTime", this.endTime)
        this.allDay = bundle.getInt("mAllDay", 0) == 1
        this.nextStartTime = bundle.getLong("mNextStartTime", this.nextStartTime)
        this.nextEndTime = bundle.getLong("mNextEndTime", this.nextEndTime)
        this.rrule = bundle.getString("mRrule", this.rrule)
        this.notifyType =
            bundle.getInt("mNotifyType", this.notifyType)
        this.preNotifyInfo = bundle.getString("preNotifyInfo", this.preNotifyInfo)
        updateDate()
        updateNextStartTime()
    }

    fun hasPreNotify(): Boolean {
        return !this.preNotifyInfo.isNullOrEmpty()
    }

    /**
     * Repeating reminders always return false. Otherwise nextStartTime is moved by the current GMT
     * offset and the pre-notify alert time is compared with currentTime. A pre-notify with no
     * exactTime is given one in place, equal to the negated offset, so the argument is changed as
     * a side effect.
     */
    fun isPastPreNotify(
        preNotify: PreNotify,
        currentTime: Long,
        allDayAlarmOffsetMinute: Long
    ): Boolean {
        if (!this.rrule.isNullOrBlank()) {
            return false
        }
        val nextStartTimeLocal: Long = this.nextStartTime - CalendarTime.now().gmtOffSet
        // The no-alarm marker -9999 is not a usable offset, so the -540 default replaces it.
        val offset = if (allDayAlarmOffsetMinute == ALL_DAY_ALARM_OFFSET_NO_ALARM) {
            ALL_DAY_ALARM_OFFSET_DEFAULT_9_AM
        } else {
            allDayAlarmOffsetMinute
        }
        if (preNotify.exactTime == null) {
            preNotify.exactTime = -offset
        }
        val currentAlertTime = preNotify.getAlertTimeInMillis(nextStartTimeLocal)
        return currentAlertTime < currentTime
    }

    /**
     * Starts at UTC midnight of the given date and ends one calendar day later; next times are
     * reset to these and then advanced if a rule is present. The month argument is zero-based.
     */
    fun setDate(day: Int, month: Int, year: Int) {
        this.year = year
        this.month = month
        this.day = day

        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal[year, month, day, 0, 0] = 0
        cal[Calendar.MILLISECOND] = 0
        this.startTime = cal.getTimeInMillis()
        cal.add(Calendar.DATE, 1)
        this.endTime = cal.getTimeInMillis()
        this.nextStartTime = this.startTime
        this.nextEndTime = this.endTime
        this.sortingTime = -1L
        updateNextStartTime()
    }

    fun setDate(millis: Long) {
        // The fields are read in the device zone, so the stored date is the local date of millis,
        // later saved as a UTC midnight.
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(millis)
        setDate(cal[Calendar.DATE], cal[Calendar.MONTH], cal[Calendar.YEAR])
    }

    /**
     * startTime is one fixed 24-hour span earlier. This setter does not call updateNextStartTime,
     * so nextStartTime stays equal to the new startTime even when a rule is set.
     */
    fun setEndTime(endTime: Long) {
        this.endTime = endTime
        this.startTime = this.endTime - DateUtils.DAY_IN_MILLIS
        this.nextStartTime = this.startTime
        this.nextEndTime = this.endTime
        updateDate()
    }

    /**
     * nextEndTime is always placed exactly 24 hours after the given start.
     */
    fun setNextStartTime(nextStartTime: Long) {
        this.nextStartTime = nextStartTime
        this.nextEndTime = nextStartTime + DateUtils.DAY_IN_MILLIS
    }

    fun setPreNotifyList(value: List<PreNotify>?) {
        this.preNotifyInfo = ExtraFieldUtil.preNotifyListToJson(this.preNotifyInfo, value)
    }

    /**
     * Recomputes the next occurrence from startTime without using up COUNT. A rule that yields no
     * occurrence is cleared at once, and nextStartTime then equals startTime.
     */
    fun setRRule(rrule: String?) {
        this.rrule = rrule
        setNextStartTime(getNextRepeatAndUpdateRRule(this.startTime, false))
    }

    /**
     * Resets the next times to the new start before updateNextStartTime runs, so a rule is
     * re-evaluated from the new start; the end is always 24 hours later.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
        this.endTime = this.startTime + DateUtils.DAY_IN_MILLIS
        this.nextStartTime = this.startTime
        this.nextEndTime = this.endTime
        updateDate()
        updateNextStartTime()
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("mId", this.id)
        bundle.putString("mReminderUuid", this.reminderUuid)
        bundle.putLong("mStartTime", this.startTime)
        bundle.putLong("mEndTime", this.endTime)
        bundle.putInt("mAllDay", if (this.allDay) 1 else 0)
        bundle.putLong("mNextStartTime", this.nextStartTime)
        bundle.putLong("mNextEndTime", this.nextEndTime)
        bundle.putString("mRrule", this.rrule)
        bundle.putInt("mNotifyType", this.notifyType)
        bundle.putString("preNotifyInfo", this.preNotifyInfo)
        return bundle
    }

    /**
     * A blank rule is only logged. An invalid one is cleared. Otherwise AlarmTimeUtils finds the
     * occurrence after baseUtcTime; a null result clears rrule and sets startTime to 0.
     */
    fun updateNextFutureRepeatAlarm(baseUtcTime: Long) {
        if (this.rrule.isNullOrBlank()) {
            AppLogger.logError(TAG, "updateNextFutureRepeatAlarm rRule is null!")
        } else if (!AlarmTimeUtils.isValidRRuleData(this.startTime, this.rrule)) {
            this.rrule = null
            AppLogger.logError(TAG, "updateNextFutureRepeatAlarm Invalid")
        } else {
            val startTime = System.nanoTime()
            val updateAlertTime: AlarmTimeUtils.RepeatUpdateResult? =
                AlarmTimeUtils.updateNextFutureTime(this.startTime, baseUtcTime, this.rrule)
            // Nanoseconds divided by 1,000,000 give whole milliseconds for the log.
            AppLogger.logInfo(TAG, "updateNextFutureTime ends, it took: " + (System.nanoTime() - startTime) / (1000 * 1000) + " ms")

            this.rrule = if (updateAlertTime != null) updateAlertTime.rrule else null
            // Logged before setStartTime, so this shows the old start time.
            AppLogger.logWithTime(TAG, this.startTime, "updateNextFutureRepeatAlarm remindTime")
            this.setStartTime(if (updateAlertTime != null) updateAlertTime.remindTime else 0L)
        }
    }

    /**
     * Without forceUpdate, occurrences are walked from startTime until one passes baseUtcTime plus
     * the margin. Example with occurrences S, S+1d, S+2d and a base between S+1d and S+2d: the
     * first step reaches S+1d without using COUNT, the second reaches S+2d and uses one, so
     * startTime becomes S+1d and nextStartTime becomes S+2d. With forceUpdate, a single counted
     * step is taken from startTime.
     */
    fun updateNextRepeatDates(forceUpdate: Boolean, baseUtcTime: Long) {
        // Check before repeating job
        if (!AlarmTimeUtils.isValidRRuleData(this.nextStartTime, this.rrule)) {
            this.rrule = null
        }

        val nextAlertTime: Long
        var prevAlertTime: Long

        if (!forceUpdate) {
            if (this.startTime == this.nextStartTime) {
                // This counted step makes nextStartTime a lower bound, so the walk below cannot
                // accept an earlier candidate.
                this.nextStartTime = getNextRepeatAndUpdateRRule(this.startTime, true)
            }
            var periodicTime = this.startTime
            prevAlertTime = periodicTime

            // The first step only looks ahead; later steps also consume the rule's count
            var needUpdateRRule = false
            val baseTime = baseUtcTime + ALARM_MANAGER_TIME_MARGIN

            while (AlarmTimeUtils.compareTimeMinutes(periodicTime, baseTime) <= 0) {
                val repeatTime = getNextRepeatAndUpdateRRule(periodicTime, needUpdateRRule)
                if (periodicTime != repeatTime) {
                    if (!this.rrule.isNullOrBlank()) {
                        prevAlertTime = periodicTime
                        periodicTime = repeatTime
                        needUpdateRRule = true
                    } else {
                        AppLogger.logInfo(TAG, "repeat alarm is expired - repeat alarm change to time alarm")
                        setStartTime(repeatTime)
                        return
                    }
                } else {
                    AppLogger.logInfo(TAG, "nextAlertTime has same prevAlertTime")
                    prevAlertTime = periodicTime
                    break
                }
            }
            nextAlertTime = periodicTime
            // The start moves to the last occurrence at or before the base time, while the loop
            // result becomes the next occurrence.
            updateStartTime(prevAlertTime)
        } else {
            prevAlertTime = this.startTime
            nextAlertTime = getNextRepeatAndUpdateRRule(prevAlertTime, true)
        }

        AppLogger.logWithTime(TAG, this.startTime, "updateNextRepeatDates remindTime")
        AppLogger.logWithTime(TAG, prevAlertTime, "updateNextRepeatDates prevAlertTime")
        AppLogger.logWithTime(TAG, nextAlertTime, "updateNextRepeatDates nextAlertTime")

        setNextStartTime(nextAlertTime)
    }

    /**
     * Unlike setStartTime, the next times are kept, so nextStartTime advances only if it already
     * equals the new start.
     */
    fun updateStartTime(startTime: Long) {
        this.startTime = startTime
        this.endTime = startTime + DateUtils.DAY_IN_MILLIS

        updateDate()
        updateNextStartTime()
    }

    /**
     * The write order must match the private Parcel constructor exactly. eventStatus, snoozeTime,
     * dismissedTime and notificationTime are not written, and the date fields are rebuilt on
     * reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.reminderUuid)
        dest.writeLong(this.startTime)
        dest.writeLong(this.endTime)
        dest.writeByte(if (this.allDay) 1.toByte() else 0.toByte())
        dest.writeLong(this.nextStartTime)
        dest.writeLong(this.nextEndTime)
        dest.writeString(this.rrule)
        dest.writeInt(this.notifyType)
        dest.writeString(this.preNotifyInfo)
    }

    private constructor(`in`: Parcel) {
        this.id = `in`.readInt()
        // A null uuid in the parcel throws here.
        this.reminderUuid = `in`.readString()!!
        this.startTime = `in`.readLong()
        this.endTime = `in`.readLong()
        this.allDay = `in`.readByte().toInt() != 0
        this.nextStartTime = `in`.readLong()
        this.nextEndTime = `in`.readLong()
        this.rrule = `in`.readString()
        this.notifyType = `in`.readInt()
        this.preNotifyInfo = `in`.readString()
        updateDate()
        updateNextStartTime()
    }

    @JvmOverloads
    fun activateDatesInfo(updateRepeat: Boolean = true) {
        // The no-alarm marker gives a zero minute offset, so the base is the local wall-clock time
        // plus the margin. updateNextRepeatDates then adds the margin again, 3000 ms in total.
        val baseUtcTime = getNextDateAlarmUtcBaseTime(ALL_DAY_ALARM_OFFSET_NO_ALARM) + ALARM_MANAGER_TIME_MARGIN
        AppLogger.logWithTime(TAG, baseUtcTime, "baseUtcTime baseUtcTime")
        AppLogger.logWithTime(TAG, this.nextEndTime, "baseUtcTime getNextEndTime")

        if (!this.rrule.isNullOrBlank() && updateRepeat) {
            updateNextRepeatDates(false, baseUtcTime)
        }

        // The reminder stays active only while its next end is later than the base time; otherwise
        // it is marked NOT_SET.
        if (AlarmTimeUtils.compareTimeMinutes(this.nextEndTime, baseUtcTime) > 0) {
            this.eventStatus = EventStatus.ACTIVATED
        } else {
            AppLogger.logError(TAG, "activateAlarmInfo NOT_SET")
            this.eventStatus = EventStatus.NOT_SET
        }
    }

    companion object {
        private const val TAG = "Dates"
        const val TABLE_NAME: String = "dates"
        const val ALL_DAY_ALARM_OFFSET_NO_ALARM: Long = -9999L
        const val ALL_DAY_ALARM_OFFSET_DEFAULT_9_AM: Long = -540L
        const val REQUEST_CODE_DEFAULT: Int = 10
        const val REQUEST_CODE_SNOOZE: Int = 11

        // Margin in milliseconds for the alarm trigger
        const val ALARM_MANAGER_TIME_MARGIN: Long = 1500L

        private fun isEqualExclusionCondition(dates1: Dates, dates2: Dates): Boolean {
            return dates1.isHolidayExclusionEnabled == dates2.isHolidayExclusionEnabled
                    && dates1.isHolidayExcluded == dates2.isHolidayExcluded
                    && dates1.isSubstituteTemporaryHolidayExcluded == dates2.isSubstituteTemporaryHolidayExcluded
                    && dates1.isSaturdayExcluded == dates2.isSaturdayExcluded
                    && dates1.isSundayExcluded == dates2.isSundayExcluded
        }

        fun datesIsFuture(newDates: Dates?, currentTimeByUTC: Long): Boolean {
            if (newDates == null) return false
            return newDates.startTime > currentTimeByUTC || newDates.nextStartTime > currentTimeByUTC
        }

        @JvmStatic
        @TestVisibleAnnotation
        fun getNextDateAlarmUtcBaseTime(alldayAlarmOffsetMinute: Long): Long {
            // Adding the zone offset turns current UTC millis into local wall-clock time counted
            // as if it were UTC, which matches how all-day times are stored.
            val timeOffset = ZonedDateTime.now().offset.totalSeconds * 1000L
            var offset = alldayAlarmOffsetMinute
            if (alldayAlarmOffsetMinute == ALL_DAY_ALARM_OFFSET_NO_ALARM) {
                offset = 0
            }
            // Minutes are turned into milliseconds; -540 gives -32,400,000 ms, which cancels a +9
            // hour zone offset.
            return System.currentTimeMillis() + timeOffset + offset * 60 * 1000
        }

        @JvmStatic
        @TestVisibleAnnotation
        fun isEqual(dates1: Dates?, dates2: Dates?): Boolean {
            if ((dates1 == null) && (dates2 == null)) {
                return true
            }
            if (dates1 == null || dates2 == null) {
                return false
            }
            // id, the next times, notifyType and the status fields are not compared, so two copies
            // at different points of one rule count as equal only if their startTime also matches.
            return dates1.reminderUuid == dates2.reminderUuid
                    && dates1.startTime == dates2.startTime
                    && dates1.endTime == dates2.endTime
                    && dates1.allDay == dates2.allDay
                    && dates1.rrule == dates2.rrule
                    && isEqualExclusionCondition(dates1, dates2)
                    && dates1.preNotifyInfo == dates2.preNotifyInfo
        }

        /**
         * Returns true when pre-notifies appear or vanish, when either start time changed, or when
         * the sets of comparison keys differ. Example: old keys {A, B} and new keys {B, A} with
         * the same times give false, because order and duplicates are ignored.
         */
        fun needPreNotifyUpdate(oldDates: Dates?, newDates: Dates?): Boolean {
            val oldPreNotifyList = if (oldDates != null) oldDates.preNotifyList else null
            val newPreNotifyList = if (newDates != null) newDates.preNotifyList else null

            if (oldPreNotifyList.isNullOrEmpty()) {
                return !newPreNotifyList.isNullOrEmpty()
            }

            if (newPreNotifyList.isNullOrEmpty()) {
                return true
            }

            // Both lists are non-empty here, which means both Dates were non-null, so the !!
            // cannot throw.
            if (oldDates!!.nextStartTime != newDates!!.nextStartTime || oldDates.startTime != newDates.startTime) {
                return true
            }

            val set = HashSet<PreNotify.PreNotifyComparisonKey>()
            for (oldPreNotify in oldPreNotifyList) {
                set.add(oldPreNotify.toComparisonKey())
            }

            val set2 = HashSet<PreNotify.PreNotifyComparisonKey>()
            for (newPreNotify in newPreNotifyList) {
                set2.add(newPreNotify.toComparisonKey())
            }

            return set != set2
        }

        @JvmField val CREATOR: Parcelable.Creator<Dates> = object : Parcelable.Creator<Dates> {
            override fun createFromParcel(`in`: Parcel): Dates {
                return Dates(`in`)
            }

            override fun newArray(size: Int): Array<Dates?> {
                return arrayOfNulls<Dates>(size)
            }
        }
    }
}
