/*
 * A time-based reminder alarm that holds a remind time (the occurrence the repeat logic starts
 * from) and an alert time (the instant compared against now to set eventStatus), with repeat data
 * stored either as legacy repeatType/repeatWeekdays or as an RRULE string under repeatType 5.
 * Parcel and Bundle serialization write and read the same fields by fixed order or key.
 * activateAlarmInfo drives the repeat path: updateNextRepeatAlarm first converts legacy repeats to
 * a rule with makeRRule, then advances through occurrences with getNextRepeatAndUpdateRRule. That
 * advance can decrement COUNT and clears the rule once no occurrence remains. The time setters
 * truncate positive values to whole seconds.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.log2.Logger2
import recurrence.RecurrenceRule
import app.text.locale.LocaleTextUtils
import java.util.Calendar

/**
 * setRemindTime also resets alertTime, while setAlertTime and updateRemindTime each touch only
 * their own field, so which one a caller uses decides whether the two times stay equal.
 */
open class AlarmTime : Alarm, Columns.AlarmTime, Parcelable {
    var preNotifyInfo: String? = null
    /**
     * Zeroed by both setRRuleAndRepeatType overloads, so it only carries meaning while the repeat
     * is still in legacy form.
     */
    var repeatWeekdays: Int = 0

    var tpoType: Int = 0
    /**
     * A non-blank value with repeatType 5 means rule-driven repeat; the repeat code resets it to
     * null together with repeatType 0 when the repeat ends.
     */
    var rrule: String? = null
    /**
     * The Parcel constructor and fromBundle write these backing fields directly, so restored times
     * skip second truncation and alertTime is not reset.
     */
    private var _alertTime: Long = 0

    private var _remindTime: Long = 0

    // Kotlin callers assign through setAlertTime()/setRemindTime() (second truncation, alert time
    // reset), as they did through the Java setters; the JVM names keep clear of those.
    var alertTime: Long
        get() = _alertTime
        @JvmName("alertTime") set(value) = setAlertTime(value)

    var remindTime: Long
        get() = _remindTime
        @JvmName("remindTime") set(value) = setRemindTime(value)

    /**
     * Rebuilt from the JSON on every read rather than cached; changes must go back through
     * setPreNotifyList.
     */
    val preNotifyList: List<PreNotify>
        get() = ExtraFieldUtil.preNotifyListFromJson(this.preNotifyInfo)

    // The rule is parsed, but the alarm type is always 4.
    override val alarmType: Int
        get() {
            if (!rrule.isNullOrEmpty()) {
                RecurrenceRule().parse(rrule)
            }
            return 4
        }


    /**
     * Uses id -1, repeatType 0, alertType 16 and no weekdays or tpo type, going through the full
     * constructor and its eventStatus check.
     */
    constructor(reminderUuid: String, remindTime: Long) : this(-1, reminderUuid, 0, 16, remindTime, 0, 0)

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one must be
     * added at the same position in the other. The non-null assertion throws if a null uuid was
     * written.
     */
    constructor(`in`: Parcel) {
        this.preNotifyInfo = `in`.readString()
        this.rrule = `in`.readString()
        this._alertTime = `in`.readLong()
        this._remindTime = `in`.readLong()
        this.repeatWeekdays = `in`.readInt()
        this.tpoType = `in`.readInt()
        this.alertType = `in`.readInt()
        this.repeatType = `in`.readInt()
        this.reminderUuid = `in`.readString()!!
        this.notifyType = `in`.readInt()
    }

    constructor(id: Int, reminderUuid: String, repeatType: Int, alertType: Int, remindTime: Long) : this(id, reminderUuid, repeatType, alertType, remindTime, 0, 0)

    constructor(id: Int, reminderUuid: String, repeatType: Int, alertType: Int, remindTime: Long, repeatWeekdays: Int, tpoType: Int) : this(id, reminderUuid, repeatType, alertType, remindTime, repeatWeekdays, tpoType, null, null)

    /**
     * setRemindTime runs before the status check, so alertTime already equals the truncated remind
     * time; eventStatus becomes 1 only when that lies in a later minute than now.
     */
    constructor(id: Int, reminderUuid: String, repeatType: Int, alertType: Int, remindTime: Long, repeatWeekdays: Int, tpoType: Int, rrule: String?, preNotifyInfo: String?) {
        this.id = id

        this.reminderUuid = reminderUuid
        this.repeatType = repeatType
        this.alertType = alertType
        setRemindTime(remindTime)
        if (AlarmTimeUtils.compareTimeMinutes(this.alertTime, System.currentTimeMillis()) > 0) {
            eventStatus = 1
        }

        this.repeatWeekdays = repeatWeekdays
        this.tpoType = tpoType
        this.rrule = rrule
        this.preNotifyInfo = preNotifyInfo
    }

    fun setRemindTime(remindTime: Long) {
        // Example: 1_700_000_123_456 becomes 1_700_000_123_000; zero and negative values are
        // stored unchanged.
        this._remindTime = if (remindTime > 0) remindTime / 1000 * 1000 else remindTime
        this._alertTime = this.remindTime
    }

    fun setAlertTime(alertTime: Long) {
        this._alertTime = if (alertTime > 0) alertTime / 1000 * 1000 else alertTime
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("preNotifyInfo", this.preNotifyInfo)
        bundle.putString("mRRule", this.rrule)
        bundle.putLong("mAlertTime", this.alertTime)
        bundle.putLong("mRemindTime", this.remindTime)
        bundle.putInt("mRepeatWeekdays", this.repeatWeekdays)
        bundle.putInt("mTpoType", this.tpoType)
        bundle.putInt("mAlertType", this.alertType)
        bundle.putInt("mRepeatType", this.repeatType)
        bundle.putString("mReminderUuid", this.reminderUuid)
        bundle.putInt("mNotifyType", this.notifyType)
        return bundle
    }

    /**
     * Each missing key falls back to the current value, so a partial bundle only overwrites the
     * fields it contains.
     */
    override fun fromBundle(bundle: Bundle) {
        this.preNotifyInfo = bundle.getString("preNotifyInfo", this.preNotifyInfo)
        this.rrule = bundle.getString("mRRule", this.rrule)
        this._alertTime = bundle.getLong("mAlertTime", this.alertTime)
        this._remindTime = bundle.getLong("mRemindTime", this.remindTime)
        this.repeatWeekdays = bundle.getInt("mRepeatWeekdays", this.repeatWeekdays)
        this.tpoType = bundle.getInt("mTpoType", this.tpoType)
        this.alertType = bundle.getInt("mAlertType", alertType)
        this.repeatType = bundle.getInt("mRepeatType", this.repeatType)
        this.reminderUuid = bundle.getString("mReminderUuid", reminderUuid)
        this.notifyType = bundle.getInt("mNotifyType", this.notifyType)
    }

    /**
     * Only eventType 1 converts legacy repeat data to a rule; any other type leaves the alarm
     * untouched.
     */
    fun setRRuleFromLegacy(eventType: Int, repeatType: Int, repeatWeekdays: Int, remindTime: Long) {
        if (eventType == 1) {
            this.setRRuleAndRepeatType(AlarmTimeUtils.makeRRule(repeatType, remindTime, repeatWeekdays))
        }
    }

    /**
     * A blank rule means no repeat (type 0) and a non-blank one means rule repeat (type 5); either
     * way the legacy weekday mask is cleared.
     */
    fun setRRuleAndRepeatType(rrule: String?) {
        if (LocaleTextUtils.isBlankText(rrule)) {
            this.rrule = null
            repeatType = 0
        } else {
            this.rrule = rrule
            repeatType = 5
        }
        this.repeatWeekdays = 0
    }

    fun setRRuleAndRepeatType(rrule: String?, dayOfWeek: Int) {
        if (LocaleTextUtils.isBlankText(rrule)) {
            this.rrule = null
            repeatType = 0
        } else {
            // dayOfWeek follows Calendar numbering, 1 for Sunday to 7 for Saturday; for example
            // "FREQ=WEEKLY" with 2 becomes "FREQ=WEEKLY;WKST=MO". Other values append ";WKST="
            // with no day.
            var weekString = ""
            when (dayOfWeek) {
                1 -> weekString = "SU"
                2 -> weekString = "MO"
                3 -> weekString = "TU"
                4 -> weekString = "WE"
                5 -> weekString = "TH"
                6 -> weekString = "FR"
                7 -> weekString = "SA"
            }
            this.rrule = rrule + ";WKST=" + weekString
            repeatType = 5
        }
        this.repeatWeekdays = 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.preNotifyInfo)
        dest.writeString(this.rrule)
        dest.writeLong(this.alertTime)
        dest.writeLong(this.remindTime)
        dest.writeInt(this.repeatWeekdays)
        dest.writeInt(this.tpoType)
        dest.writeInt(this.alertType)
        dest.writeInt(this.repeatType)
        dest.writeString(this.reminderUuid)
        dest.writeInt(this.notifyType)
    }

    /**
     * Both times are compared to the minute, so values that differ only in seconds count as equal;
     * the other fields must match exactly, with null strings matching only null.
     */
    override fun hasEqual(alarm: Alarm?): Boolean {
        var `is` = false
        if (alarm is AlarmTime) {
            `is` = (AlarmTimeUtils.compareTimeMinutes(this.alertTime, alarm.alertTime) == 0
                    && AlarmTimeUtils.compareTimeMinutes(this.remindTime, alarm.remindTime) == 0
                    && this.alertType == alarm.alertType && this.repeatType == alarm.repeatType
                    && this.repeatWeekdays == alarm.repeatWeekdays && this.tpoType == alarm.tpoType
                    && this.rrule == alarm.rrule && this.notifyType == alarm.notifyType
                    && this.preNotifyInfo == alarm.preNotifyInfo)
        }
        return `is`
    }

    /**
     * Unlike hasEqual, this ignores notifyType and preNotifyInfo and instead also requires equal
     * dismissedTime and notificationTime.
     */
    override fun hasEqualForDetailViewUpdate(alarm: Alarm): Boolean {
        var `is` = false
        if (alarm is AlarmTime) {
            `is` = (AlarmTimeUtils.compareTimeMinutes(this.alertTime, alarm.alertTime) == 0
                    && AlarmTimeUtils.compareTimeMinutes(this.remindTime, alarm.remindTime) == 0
                    && this.alertType == alarm.alertType && this.repeatType == alarm.repeatType
                    && this.repeatWeekdays == alarm.repeatWeekdays && this.tpoType == alarm.tpoType
                    && this.rrule == alarm.rrule
                    && this.dismissedTime == alarm.dismissedTime && this.notificationTime == alarm.notificationTime)
        }
        return `is`
    }

    fun hasPreNotify(): Boolean {
        return this.preNotifyInfo != null && this.preNotifyInfo!!.isNotEmpty()
    }

    /**
     * A repeating alarm never counts as past; otherwise the pre-notify's own time, derived from
     * alertTime, is compared to currentTime.
     */
    fun isPastPreNotify(preNotify: PreNotify, currentTime: Long): Boolean {
        if (hasRepeat()) {
            return false
        }
        return preNotify.getAlertTimeInMillis(this.alertTime) < currentTime
    }

    fun setPreNotifyList(value: List<PreNotify>?) {
        this.preNotifyInfo = ExtraFieldUtil.preNotifyListToJson(this.preNotifyInfo, value)
    }

    /**
     * Returns the next occurrence after prevAlertTime, or prevAlertTime itself when there is no
     * rule or nothing usable, which is how callers detect that no progress was made. With update
     * set it also consumes one COUNT and may end the repeat.
     */
    private fun getNextRepeatAndUpdateRRule(prevAlertTime: Long, update: Boolean): Long {
        Logger2.logWithTime(TAG, prevAlertTime, "getNextRepeatAndUpdateRRule before")
        if (!LocaleTextUtils.isBlankText(this.rrule)) {
            val rRule = RecurrenceRule()
            rRule.parse(this.rrule)
            // The set is taken from the rule text as it is before COUNT is decremented. It holds
            // prevAlertTime only when that is one of the rule's days; it is dropped below, so the
            // first element left is the candidate next occurrence after prevAlertTime.
            val repeatDateSet = AlarmTimeUtils.getNextRepeatSet(prevAlertTime, this.rrule)
            val cnt = rRule.count
            // Example: a rule with COUNT=3 is stored back as COUNT=2; with update false the rule
            // text is left alone.
            if (cnt > 0 && update) {
                rRule.count = cnt - 1
                this.rrule = rRule.toString()
            }
            repeatDateSet.remove(prevAlertTime)
            // With no further occurrence the repeat ends even when update is false.
            if (repeatDateSet.size == 0) {
                repeatType = 0
                this.rrule = null
                return prevAlertTime
            }
            val nextAlertTime = repeatDateSet.first()
            // When the repeat limit is reached the rule is cleared, but nextAlertTime can still be
            // returned below, so callers may see an advanced time together with repeatType 0.
            if (AlarmTimeUtils.isRepeatAlarmOver(repeatDateSet, rRule.repeatLimit) && update) {
                repeatType = 0
                this.rrule = null
            }
            val maxTime = AlarmTimeUtils.calendarMaxTime
            // The candidate is rejected, giving back prevAlertTime, if it lies beyond the
            // calendar's maximum time or before the current alertTime.
            if (!repeatDateSet.isEmpty() && nextAlertTime <= maxTime && nextAlertTime >= this.alertTime) {
                return nextAlertTime
            }
        }
        return prevAlertTime
    }

    fun hasRepeat(): Boolean {
        // Type 5 repeats only while a rule text exists; any other positive type repeats whether or
        // not a rule is set.
        return this.repeatType > 0 && (this.repeatType != 5 || !this.rrule.isNullOrEmpty())
    }

    fun updateRemindTime(remindTime: Long) {
        // Unlike setRemindTime, this leaves alertTime unchanged so the walk can set it separately.
        this._remindTime = if (remindTime > 0) remindTime / 1000 * 1000 else remindTime
    }

    /**
     * Jumps straight to the first occurrence after now through updateNextFutureTime instead of
     * stepping one occurrence at a time; legacy repeats are converted to a rule first.
     */
    fun updateNextFutureRepeatAlarm() {
        if (this.repeatType != 5) {
            val rRule = AlarmTimeUtils.makeRRule(this.repeatType, this.remindTime, this.repeatWeekdays)
            this.setRRuleAndRepeatType(rRule)
            if (LocaleTextUtils.isBlankText(rRule)) {
                Logger2.logError(TAG, "updateNextFutureRepeatAlarm rRule is null!")
                return
            }
        }

        if (!AlarmTimeUtils.isValidRRuleData(this.alertTime, this.rrule)) {
            this.repeatType = 0
            this.rrule = null
        }

        if (this.repeatType != 0 && !LocaleTextUtils.isBlankText(this.rrule)) {
            val startNanos = System.nanoTime()
            val result = AlarmTimeUtils.updateNextFutureTime(this.remindTime, System.currentTimeMillis(), this.rrule)
            Logger2.logInfo(TAG, "updateNextFutureTime ends, it took: " + (System.nanoTime() - startNanos) / 1000000 + " ms")
            // A null result sets both times to 0, clears the rule and sets repeatType 0.
            updateRemindTime(result?.remindTime ?: 0L)
            val nextRrule = result?.rrule
            this.rrule = nextRrule
            if (nextRrule == null) {
                this.repeatType = 0
            }
            Logger2.logWithTime(TAG, this.remindTime, "updateNextFutureRepeatAlarm remindTime")
            this.setAlertTime(result?.remindTime ?: 0L)
            return
        }
        // Reached when the rule was invalid or blank; both times keep their values.
        Logger2.logInfo(TAG, "repeat alarm is expired - repeat alarm change to time alarm")
    }

    /**
     * With forceUpdate the alarm advances exactly one occurrence from remindTime, consuming one
     * COUNT, and only alertTime moves; without it the loop below steps until an occurrence lies in
     * the future.
     */
    fun updateNextRepeatAlarm(forceUpdate: Boolean) {
        if (this.repeatType != 5) {
            val rRule = AlarmTimeUtils.makeRRule(this.repeatType, this.remindTime, this.repeatWeekdays)
            this.setRRuleAndRepeatType(rRule)
            if (LocaleTextUtils.isBlankText(rRule)) {
                Logger2.logError(TAG, "updateNextRepeatAlarm rRule is null!")
                return
            }
        }

        if (!AlarmTimeUtils.isValidRRuleData(this.alertTime, this.rrule)) {
            this.repeatType = 0
            this.rrule = null
        }

        var prevAlertTime = 0L
        var nextAlertTime = 0L

        if (!forceUpdate) {
            val oldRrule = this.rrule
            var currentAlertTime = this.remindTime
            var lastAlertTime = currentAlertTime
            // False for the first step only, so leaving the starting remindTime does not consume
            // COUNT, while every later step does.
            var needRrulePeople = false

            // Step through the repeat occurrences until one lies in the future.
            while (true) {
                // Trace for a daily 09:00 rule with remindTime Monday 09:00, now Wednesday 10:00
                // and no limit hit: it steps Mon to Tue to Wed to Thu, stops at Thu, and ends with
                // remindTime Wed 09:00 and alertTime Thu 09:00.
                if (AlarmTimeUtils.compareTimeMinutes(currentAlertTime, Calendar.getInstance().timeInMillis + ALARM_MANAGER_TIME_MARGIN) > 0) {
                    nextAlertTime = currentAlertTime
                    prevAlertTime = lastAlertTime
                    break
                }

                nextAlertTime = this.getNextRepeatAndUpdateRRule(
                        currentAlertTime,
                        needRrulePeople
                )

                // No progress: the loop stops with both times equal to the current occurrence,
                // which is not in the future.
                if (currentAlertTime == nextAlertTime) {
                    Logger2.logInfo(TAG, "nextAlertTime has same prevAlertTime")
                    prevAlertTime = currentAlertTime
                    break
                }

                // The rule ran out during this step; remindTime is set to the occurrence reached
                // and alertTime is left as it was.
                if (this.repeatType == 0 || LocaleTextUtils.isBlankText(this.rrule)) {
                    Logger2.logInfo(TAG, "repeat alarm is expired - repeat alarm change to time alarm")
                    if (AlarmTimeUtils.compareTimeMinutes(
                                    Calendar.getInstance().timeInMillis + ALARM_MANAGER_TIME_MARGIN,
                                    currentAlertTime
                            ) >= 0
                    ) {
                        // Marked 2 only when that last occurrence is not after now plus the
                        // margin.
                        eventStatus = 2
                    }

                    updateRemindTime(currentAlertTime)
                    return
                }
                lastAlertTime = currentAlertTime
                currentAlertTime = nextAlertTime
                needRrulePeople = true
            }

            updateRemindTime(prevAlertTime)

            // The rule text changed because COUNT was consumed or the rule was cleared, so the
            // uuid is recorded for the change list.
            if (this.rrule != oldRrule) {
                AlarmTimeUtils.registerChangedRRuleList(this.reminderUuid)
            }
        } else {
            prevAlertTime = this.remindTime
            nextAlertTime = this.getNextRepeatAndUpdateRRule(prevAlertTime, true)
        }

        Logger2.logWithTime(TAG, this.remindTime, "updateNextRepeatAlarm remindTime")
        Logger2.logWithTime(TAG, prevAlertTime, "updateNextRepeatAlarm prevAlertTime")
        Logger2.logWithTime(TAG, nextAlertTime, "updateNextRepeatAlarm nextAlertTime")
        this.setAlertTime(nextAlertTime)
    }

    /**
     * A type 5 alarm with a blank rule just drops to type 0. Afterwards a future alertTime sets
     * status 1; a past one sets 3 only when repeat info was not updated, otherwise the status from
     * the walk, possibly 2, stays.
     */
    override fun activateAlarmInfo(updateRepeatInfo: Boolean) {
        if (updateRepeatInfo && (this.repeatType > 0 || this.repeatWeekdays > 0)) {
            if (this.repeatType == 5) {
                if (this.rrule == null || this.rrule!!.isBlank()) {
                    this.repeatType = 0
                } else {
                    updateNextRepeatAlarm(false)
                }
            } else {
                updateNextRepeatAlarm(false)
            }
        }

        val curTime = Calendar.getInstance().timeInMillis + ALARM_MANAGER_TIME_MARGIN
        if (AlarmTimeUtils.compareTimeMinutes(this.alertTime, curTime) > 0) {
            this.eventStatus = 1
        } else if (!updateRepeatInfo && AlarmTimeUtils.compareTimeMinutes(curTime, this.alertTime) >= 0) {
            Logger2.logError(TAG, "activateAlarmInfo NOT_SET")
            this.eventStatus = 3
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AlarmTime> = object : Parcelable.Creator<AlarmTime> {
            override fun createFromParcel(`in`: Parcel): AlarmTime {
                return AlarmTime(`in`)
            }

            override fun newArray(size: Int): Array<AlarmTime?> {
                return arrayOfNulls(size)
            }
        }

        const val TABLE_NAME = "alarm_event"

        private const val TAG = "AlarmTime"

        const val REPEAT_FLAG_NONE = 0
        /**
         * Each weekday flag sits in its own hex digit, from SAT = 0x1 up to SUN = 0x1000000.
         */
        const val REPEAT_FLAG_SAT = 1
        const val REPEAT_FLAG_FRI = 16
        const val REPEAT_FLAG_THU = 256
        const val REPEAT_FLAG_WED = 4096
        const val REPEAT_FLAG_TUE = 65536
        const val REPEAT_FLAG_MON = 1048576
        const val REPEAT_FLAG_SUN = 16777216

        /**
         * Ordered Sunday through Saturday.
         */
        @JvmField
        val REPEAT_DAYS = intArrayOf(REPEAT_FLAG_SUN, REPEAT_FLAG_MON, REPEAT_FLAG_TUE, REPEAT_FLAG_WED, REPEAT_FLAG_THU, REPEAT_FLAG_FRI, REPEAT_FLAG_SAT)

        const val DISMISSED_TIME_FOR_ALREADY_EXPIRED_ALARM = 10000

        /**
         * Added to now before minute comparisons, so an occurrence within 1.5 s of now is treated
         * as already due.
         */
        const val ALARM_MANAGER_TIME_MARGIN: Long = 1500

        /**
         * Returns false when neither alarm has pre-notifies and true when only one does. When both
         * have them, it returns true if alertTime differs or the sets of comparison keys differ,
         * so order and duplicates are ignored.
         */
        fun needPreNotifyUpdate(oldAlarm: Alarm?, newAlarm: Alarm?): Boolean {
            val oldTime = oldAlarm as? AlarmTime
            val newTime = newAlarm as? AlarmTime

            val oldList = oldTime?.preNotifyList
            val newList = newTime?.preNotifyList

            if (oldList.isNullOrEmpty()) {
                return !newList.isNullOrEmpty()
            }

            if (newList.isNullOrEmpty()) {
                return true
            }

            // Non-empty lists on both sides mean both casts succeeded, so the assertions hold.
            if (oldTime!!.alertTime != newTime!!.alertTime) return true

            val oldTimes = oldList.map { it.toComparisonKey() }.toSet()
            val newTimes = newList.map { it.toComparisonKey() }.toSet()

            return oldTimes != newTimes
        }
    }
}
