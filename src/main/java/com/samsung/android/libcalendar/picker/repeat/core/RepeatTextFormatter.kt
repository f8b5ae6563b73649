package com.samsung.android.libcalendar.picker.repeat.core

import android.content.Context
import android.text.format.DateUtils
import app.calendar.repeat.RepeatTextHelper
import com.samsung.android.libcalendar.common.purejava.time.Time
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import recurrence.RRuleBuilder
import java.util.Locale

/**
 * The calendar library's one-line description of a repeat rule ("Every 2 weeks on Mon, Wed, until
 * 5 Jan"), built from the repeat picker's strings. Frequencies are the picker's: 0 minutely,
 * 1 hourly, 2 daily, 3 weekly, 4 monthly, 5 yearly (the RRULE FREQ less 2). Duration types: 1 ends
 * after the rule's COUNT (or untilCount) times, 2 ends on untilTime, anything else repeats forever.
 */
object RepeatTextFormatter {

    private const val DURATION_COUNT = 1
    private const val DURATION_DATE = 2

    @JvmStatic
    fun getRepeatText(
        context: Context,
        rrule: String?,
        defaultText: String?,
        untilCount: Int,
        frequency: Int,
        interval: Int,
        untilText: String?,
        untilTime: Time?,
        durationType: Int,
        startTime: Time,
        originalTime: Time,
        isLunar: Boolean,
        longText: Boolean
    ): String {
        val res = context.resources
        val every = if (interval > 0) interval else 1
        val label = defaultText ?: ""
        val body = when (frequency) {
            0 -> String.format(Locale.getDefault(), "Every %d min", every)
            1 -> String.format(Locale.getDefault(), "Every %d h", every)
            2 -> String.format(res.getQuantityString(R.plurals.PERIOD_TEXT_REPEAT_DAILY, every), label, every)
            3 -> {
                val days = weekDays(rrule, startTime, longText)
                if (days.isEmpty()) {
                    String.format(res.getQuantityString(R.plurals.PERIOD_TEXT_REPEAT_WEEKLY, every), label, every)
                } else if (every > 1) {
                    String.format(res.getQuantityString(R.plurals.PERIOD_TEXT_REPEAT_WEEKLY_ON, every), label, every, days)
                } else {
                    String.format(res.getString(R.string.PERIOD_TEXT_REPEAT_WEEKLY_ON), days)
                }
            }
            // Monthly and yearly read their days (and months) from the rule's BYMONTHDAY / BYDAY /
            // BYMONTH in the repeat screen's words, falling back to the start date's day.
            4, 5 -> {
                val date = java.util.Calendar.getInstance()
                date.set(startTime.year, startTime.month, startTime.monthDay)
                val data = RepeatData(rrule, isLunar, true, java.util.TimeZone.getDefault().id)
                RepeatTextHelper.getRepeatSummary(context, label, date, data, true, longText).trim()
            }
            else -> label
        }
        val lunar = if (isLunar && frequency != 4 && frequency != 5) " (" + res.getString(R.string.lunar) + ")" else ""
        val until = when (durationType) {
            DURATION_COUNT -> {
                // The rule's own COUNT wins; untilCount is used when the rule gives none.
                val times = ruleCount(rrule).takeIf { it > 0 } ?: untilCount
                if (times > 0) String.format(Locale.getDefault(), ", %d \u00d7", times) else ""
            }
            // The end time is formatted when given; untilText stands in only without one.
            DURATION_DATE -> if (untilTime != null) ", " + DateUtils.formatDateTime(
                context, untilTime.timeInMillis,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or
                    if (longText) 0 else DateUtils.FORMAT_ABBREV_MONTH
            ) else if (!untilText.isNullOrEmpty()) ", $untilText" else ""
            else -> ""
        }
        return body + lunar + until
    }

    /** The rule's COUNT, 0 when it has none or does not parse. */
    private fun ruleCount(rrule: String?): Int {
        if (rrule.isNullOrBlank()) return 0
        return try {
            RRuleBuilder().apply { parse(rrule) }.count
        } catch (e: RuntimeException) {
            0
        }
    }

    /**
     * The label of one "repeat on" option of the monthly (types 0 to 3) and yearly (4 to 7) repeat
     * pickers, for the date in calendar: 0 the day of the month, 1 the nth weekday, 2 the last
     * weekday, 3 the last day; 4 to 7 the same within the date's month. lunar marks the day as a
     * lunar date. longText spells week-day and month names out.
     */
    @JvmStatic
    fun getRepeatOnText(context: Context, lunar: Boolean, repeatOnType: Int, calendar: java.util.Calendar, longText: Boolean): String {
        val locale = Locale.getDefault()
        val style = if (longText) java.util.Calendar.LONG else java.util.Calendar.SHORT
        val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
        val weekday = calendar.getDisplayName(java.util.Calendar.DAY_OF_WEEK, style, locale) ?: ""
        val month = calendar.getDisplayName(java.util.Calendar.MONTH, style, locale) ?: ""
        val weekOfMonth = (day - 1) / 7 + 1
        val text = when (repeatOnType) {
            0 -> "On the ${ordinal(day)}"
            1 -> "On the ${ordinal(weekOfMonth)} $weekday"
            2 -> "On the last $weekday"
            3 -> "On the last day"
            4 -> "On $month ${ordinal(day)}"
            5 -> "On the ${ordinal(weekOfMonth)} $weekday of $month"
            6 -> "On the last $weekday of $month"
            7 -> "On the last day of $month"
            else -> ""
        }
        return if (lunar && text.isNotEmpty()) text + " (" + context.getString(R.string.lunar) + ")" else text
    }

    /** 1st, 2nd, 3rd, 4th ... in English; the plain number in other languages. */
    private fun ordinal(number: Int): String {
        if (Locale.getDefault().language != Locale.ENGLISH.language) return number.toString()
        val suffix = if (number % 100 in 11..13) "th" else when (number % 10) {
            1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th"
        }
        return "$number$suffix"
    }

    /** The BYDAY days of the rule (or the start's day) as week-day names, Sunday first. */
    private fun weekDays(rrule: String?, startTime: Time, longText: Boolean): String {
        val numbers = ArrayList<Int>()
        if (!rrule.isNullOrBlank()) {
            val rule = RRuleBuilder()
            try {
                rule.parse(rrule)
                for (i in 0 until rule.bydayCount) {
                    numbers.add(RRuleBuilder.weekdayNumber(rule.byday[i]))
                }
            } catch (e: RuntimeException) {
                numbers.clear()
            }
        }
        if (numbers.isEmpty()) {
            numbers.add(startTime.weekDay.value())
        }
        val style = if (longText || numbers.size == 1) java.util.Calendar.LONG else java.util.Calendar.SHORT
        val calendar = java.util.Calendar.getInstance()
        return numbers.sorted().joinToString(", ") { day ->
            calendar.set(java.util.Calendar.DAY_OF_WEEK, day)
            calendar.getDisplayName(java.util.Calendar.DAY_OF_WEEK, style, Locale.getDefault()) ?: ""
        }
    }
}
