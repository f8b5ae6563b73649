/*
 * Defines the shared state and equality rules of a reminder alarm: alert, repeat, snooze and
 * notification timing, with subclasses supplying the alarm type, Bundle conversion, activation and
 * comparison. Alert strength is a set of flags, where the value 16 asks for full screen when the
 * screen is off and the value 1 asks for a ringtone. Companion helpers translate between these
 * flags and an older sound type. The static comparison helpers wrap hasEqual so that nullable
 * alarms and lists can be compared.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle
import androidx.annotation.VisibleForTesting as TestVisibleAnnotation

abstract class Alarm : BaseId(), Columns.Alarm, NotifyTypeOperation, SnoozeOperation {

    var soundType: Int = 0
    /**
     * MODERATE is 16, so a new alarm starts with the full-screen flag set and without the ringtone
     * flag.
     */
    var alertType: Int = AlertType.MODERATE
    var repeatType: Int = 0
    var dismissedTime: Long = 0
    var eventStatus: Int = 0
    override var notifyType: Int = 0
    override var notificationTime: Long = 0
    override var snoozeTime: Long = 0

    abstract val alarmType: Int

    /**
     * Tests the 16 flag: MODERATE (16) and STRONG (17) give true, while WEAK (0) gives false.
     */
    fun needFullScreen(): Boolean {
        return alertType and ALERT_FULL_SCREEN_WHEN_SCREEN_OFF != 0
    }

    abstract fun toBundle(): Bundle
    abstract fun fromBundle(bundle: Bundle)
    abstract fun activateAlarmInfo(updateRepeatInfo: Boolean)

    /**
     * Defaults to also updating the repeat info.
     */
    open fun activateAlarmInfo() {
        activateAlarmInfo(true)
    }

    open fun hasDuringOption(): Boolean { return false }

    /**
     * A base alarm has no during window: both bounds read 0 and writes are dropped, which matches
     * hasDuringOption returning false. A subclass must override the getter and setter to keep a
     * window.
     */
    open var duringOptionStartTime: Long
        get() = 0
        set(@Suppress("UNUSED_PARAMETER") value) {}

    open var duringOptionEndTime: Long
        get() = 0
        set(@Suppress("UNUSED_PARAMETER") value) {}

    open fun isEmpty(): Boolean = false

    abstract fun hasEqual(alarm: Alarm?): Boolean
    abstract fun hasEqualForDetailViewUpdate(alarm: Alarm): Boolean

    object AlertType {
        const val NONE = -1
        const val WEAK = 0
        const val MODERATE = 16
        const val STRONG = 17
    }

    object EventStatus {
        const val NOT_ACTIVATED = 0
        const val ACTIVATED = 1
        const val EXPIRED = 2
        const val NOT_SET = 3
    }

    companion object {
        const val TYPE_INVALID = 999
        const val TYPE_NONE = 0
        @Deprecated("")
        const val TYPE_TIME = 1
        @Deprecated("")
        const val TYPE_PLACE = 2
        @Deprecated("")
        const val TYPE_OCCASION_CAR = 3
        const val TYPE_TIME_RRULE = 4
        const val TYPE_PLACE_V2 = 5
        const val TYPE_OCCASION_CAR_V2 = 6
        const val TYPE_TIME_RRULE_V2 = 7
        const val TYPE_PLACE_OR_TIME = 8
        const val TYPE_PLACE_OR_ALL_DAY = 9
        const val TYPE_OCCASION_OR_TIME = 10
        const val TYPE_OCCASION_OR_ALL_DAY = 11
        /**
         * TYPE_VALID shares the value 11 with TYPE_OCCASION_OR_ALL_DAY, the highest type code.
         */
        const val TYPE_VALID = 11
        const val REQUEST_CODE_DEFAULT = 0
        const val REQUEST_CODE_SNOOZE = 1
        const val ALERT_SOUND_RINGTONE = 1
        const val ALERT_FULL_SCREEN_WHEN_SCREEN_OFF = 16

        const val REPEAT_ONCE = 0
        @Deprecated("")
        const val REPEAT_TIME_EVERY_DAY = 1
        @Deprecated("")
        const val REPEAT_TIME_EVERY_WEEK = 2
        @Deprecated("")
        const val REPEAT_TIME_EVERY_MONTH = 3
        @Deprecated("")
        const val REPEAT_TIME_EVERY_YEAR = 4
        const val REPEAT_TIME_RRULE = 5
        const val REPEAT_TIME_EVERY_MINUTE = 6
        const val REPEAT_TIME_EVERY_HOUR = 7
        const val REPEAT_LOCATION_EVERY_TIME = 10

        const val DURATION_ANYTIME_START = 0
        const val DURATION_MORNING = 1
        const val DURATION_AFTERNOON = 2
        const val DURATION_EVENING = 3
        const val DURATION_NIGHT = 4

        const val DURATION_NONE = 0
        const val DURATION_NONE_START = 8
        const val DURATION_MORNING_START = 4
        const val DURATION_AFTERNOON_START = 12
        const val DURATION_EVENING_START = 17
        const val DURATION_NIGHT_START = 23
        const val DURATION_NIGHT_END = 5

        const val DURATION_MORNING_END = 12
        const val DURATION_AFTERNOON_END = 18
        const val DURATION_EVENING_END = 24

        /**
         * STRONG (17) has the 1 flag and MODERATE (16) lacks it, so of those two only STRONG maps
         * to a ringtone.
         */
        private fun needRingtone(alertType: Int): Boolean {
            return alertType and ALERT_SOUND_RINGTONE != 0
        }

        /**
         * Lets the legacy sound type decide strength. A ringtone sound always gives STRONG. With
         * no alert type, any other sound gives MODERATE. Otherwise STRONG without a ringtone is
         * lowered to MODERATE and other values pass through, e.g. (0, null) stays 0.
         */
        @JvmStatic
        @TestVisibleAnnotation
        fun getAlertTypeFromLegacy(alertType: Int?, soundType: Int?): Int {
            return if (null == alertType) {
                if (soundType == ALERT_SOUND_RINGTONE)
                    AlertType.STRONG
                else
                    AlertType.MODERATE
            } else {
                if (soundType != ALERT_SOUND_RINGTONE) {
                    if (alertType == AlertType.STRONG)
                        AlertType.MODERATE
                    else
                        alertType
                } else
                    AlertType.STRONG
            }
        }

        /**
         * Goes the other way: 17 gives ALERT_SOUND_RINGTONE, and 16 or 0 gives 0.
         */
        @JvmStatic
        @TestVisibleAnnotation
        fun getLegacySoundType(alertType: Int): Int {
            return if (needRingtone(alertType)) ALERT_SOUND_RINGTONE else 0
        }

        /**
         * Two nulls are equal and one null is not; otherwise the first alarm's hasEqual decides.
         */
        @JvmStatic
        @TestVisibleAnnotation
        fun isEqual(alarm1: Alarm?, alarm2: Alarm?): Boolean {
            return if (alarm1 == null) alarm2 == null else alarm2 != null && alarm1.hasEqual(alarm2)
        }

        fun isEqualForDetailViewUpdate(alarm1: Alarm?, alarm2: Alarm?): Boolean {
            return if (alarm1 == null) alarm2 == null else alarm2 != null && alarm1.hasEqualForDetailViewUpdate(alarm2)
        }

        /**
         * Compares by index with hasEqual, so equal alarms in another order count as different;
         * two empty lists are equal.
         */
        @JvmStatic
        @TestVisibleAnnotation
        fun isEqualList(alarm1: List<Alarm>, alarm2: List<Alarm>): Boolean {
            val size = alarm1.size

            if (size != alarm2.size) return false

            for (i in 0 until size) {
                if (alarm1[i].hasEqual(alarm2[i]).not()) {
                    return false
                }
            }

            return true
        }
    }
}
