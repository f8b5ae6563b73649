/*
 * Holds the mutable criteria for a reminder search: keyword, a bit-flag filter, a time range and
 * repeat settings. The copy constructor copies every constructor field plus
 * searchCompleteReminder, which starts true and can only be turned off through
 * disableSearchCompleteReminder. clear() resets only the keyword, filter and time range.
 * buildRepeatData turns the repeat fields into a Bundle for RepeatData. The companion equals
 * compares only filter, keyword, time range and completion flag.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle
import logging.Logger
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData

/**
 * Search Input
 */
class SearchInput
@JvmOverloads constructor(
        var keyword: String = "",
        var filterType: Int = 0,
        var timeFrom: Long = 0L,
        var timeTo: Long = 0L,
        var searchType: String? = null,
        var timeRepeat: String? = null,
        var repeatInterval: Int = 0,
        var repeatMonth: Int = 0,
        var repeatDay: Int = 0,
        var repeatTime: Long = 0L,
        var repeatDayOfWeek: BooleanArray? = null,
        var repeatStartTime: Long = 0L,
        var repeatEndTime: Long = 0L) {
    var forceSemanticSearch: Boolean = false
    var skipQueryProcessing: Boolean = false
    var searchCompleteReminder: Boolean = true
        private set

    // Time-range search with an empty keyword; all repeat fields keep their defaults.
    @JvmOverloads constructor(from: Long, to: Long, type: Int = Search.FILTER_NONE) : this("", type, from, to)

    // repeatDayOfWeek is passed by reference, so the copy and the source share one array.
    constructor(source: SearchInput) : this(source.keyword, source.filterType, source.timeFrom, source.timeTo, source.searchType,
            source.timeRepeat, source.repeatInterval, source.repeatMonth, source.repeatDay, source.repeatTime,
            source.repeatDayOfWeek, source.repeatStartTime, source.repeatEndTime) {
        // Set after delegation because the primary constructor has no parameter for it;
        // forceSemanticSearch and skipQueryProcessing are not copied and start false.
        searchCompleteReminder = source.searchCompleteReminder
    }

    object Search {
        const val TIME_NOT_SET = 0L

        const val SUGGESTED_WORDS_MAX_SIZE = 3

        /** Filter */
        const val FILTER_NONE = 0
        /**
         * Each filter is a distinct bit, so filters combine with or, e.g. FILTER_TODO or
         * FILTER_LINK gives 0x5.
         */
        const val FILTER_TODO = 0x1
        const val FILTER_IMAGE = 0x1 shl 1
        const val FILTER_LINK = 0x1 shl 2
        const val FILTER_COMPLETE = 0x1 shl 3

        /** Color Filter */
        const val COLOR_ALL = 6

        /** Suggest Filter  */
        const val SUGGESTION_TITLE = -1
        const val SUGGESTION_NONE = 0
        const val SUGGESTION_TIME = 1
        const val SUGGESTION_PLACE = 2
        const val SUGGESTION_NO_ALERTS = 3
        const val SUGGESTION_RECENT = 4
        const val SUGGESTION_WORD = 5
        const val SUGGESTION_FOOTER = 6
    }

    // Repeat fields, searchType and the three boolean flags are left unchanged.
    fun clear() {
        keyword = ""
        filterType = Search.FILTER_NONE
        timeFrom = Search.TIME_NOT_SET
        timeTo = Search.TIME_NOT_SET
    }

    fun disableSearchCompleteReminder() {
        searchCompleteReminder = false
    }

    fun isTimeSet(): Boolean {
        // Both ends must be positive; TIME_NOT_SET (0) on either side counts as unset.
        val isSet = timeFrom > 0 && timeTo > 0

        if (!isSet) {
            Logger.logInfo(TAG, "isTimeSet return false")
        }

        return isSet
    }

    override fun toString(): String {
        // Logs the keyword's length rather than its text.
        return (TAG + " " + filterType + " " + keyword.length
                + " " + timeFrom + " " + timeTo + " " + searchCompleteReminder)
    }

    fun buildRepeatData(): RepeatData {
        val bundle = Bundle()

        // True only when searchType equals "repeat"; null gives false.
        bundle.putBoolean("has_repeat", searchType == "repeat")

        val repeatType: Int
        // Each known timeRepeat string maps to repeat_type 0 to 5; null or any other string gives
        // 6, e.g. "EveryYear" gives 5 plus month and day arrays.
        when (timeRepeat) {
            "EveryMinute" -> {
                repeatType = 0
            }
            "EveryHour" -> {
                repeatType = 1
            }
            "EveryDay" -> {
                repeatType = 2
            }
            "EveryWeek" -> {
                repeatType = 3
                // The array is stored as is and may be null.
                bundle.putBooleanArray("repeat_day_of_weeks", repeatDayOfWeek)
            }
            "EveryMonth" -> {
                repeatType = 4
                bundle.putIntArray("repeat_month_by_month_day", intArrayOf(repeatDay))
            }
            "EveryYear" -> {
                repeatType = 5
                bundle.putIntArray("repeat_year_by_month", intArrayOf(repeatMonth))
                bundle.putIntArray("repeat_month_by_month_day", intArrayOf(repeatDay))
}
            else -> {
                repeatType = 6
            }
        }

        bundle.putInt("repeat_type", repeatType)
        bundle.putInt("repeat_value", repeatInterval)

        // Uses the device's default time zone ID at the moment of the call.
        return RepeatData(bundle, java.util.TimeZone.getDefault().id)
    }

    companion object {
        private const val TAG = "SearchInput"

        /**
         * Null-safe; ignores searchType, repeat fields and the other flags, so inputs differing
         * only there compare equal.
         */
        fun equals(lhs: SearchInput?, rhs: SearchInput?) : Boolean {
            return (lhs === rhs) || (lhs != null && rhs != null && lhs.filterType == rhs.filterType
                    && lhs.keyword == rhs.keyword && lhs.timeFrom == rhs.timeFrom && lhs.timeTo == rhs.timeTo
                    && lhs.searchCompleteReminder == rhs.searchCompleteReminder)
        }
    }
}
