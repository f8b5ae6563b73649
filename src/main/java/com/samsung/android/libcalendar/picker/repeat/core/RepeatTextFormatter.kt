package com.samsung.android.libcalendar.picker.repeat.core

import android.content.Context
import android.text.format.DateUtils
import com.samsung.android.libcalendar.common.purejava.time.Time
import recurrence.RRuleBuilder
import java.util.Locale

/**
 * The calendar library's one-line description of a repeat rule ("Every 2 weeks on Mon, Wed, until
 * 5 Jan"), built from the repeat picker's strings. Frequencies are the picker's: 0 minutely,
 * 1 hourly, 2 daily, 3 weekly, 4 monthly, 5 yearly (the RRULE FREQ less 2). Duration types: 1 ends
 * after untilCount times, 2 ends on untilTime, anything else repeats forever.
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
        untilTime: Time,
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
            4 -> if (every > 1) {
                String.format(res.getQuantityString(R.plurals.PERIOD_TEXT_REPEAT_EVERY_X_MONTHS, every), label, every)
            } else {
                String.format(res.getString(R.string.PERIOD_TEXT_REPEAT_EVERY_X_MONTH), label)
            }
            5 -> if (every > 1) {
                String.format(res.getQuantityString(R.plurals.PERIOD_TEXT_REPEAT_EVERY_X_YEARS, every), label, every)
            } else {
                String.format(res.getString(R.string.PERIOD_TEXT_REPEAT_EVERY_X_YEAR), label)
            }
            else -> label
        }
        val lunar = if (isLunar) " (" + res.getString(R.string.lunar) + ")" else ""
        val until = when (durationType) {
            DURATION_COUNT -> if (untilCount > 0) String.format(Locale.getDefault(), ", %d \u00d7", untilCount) else ""
            DURATION_DATE -> ", " + if (!untilText.isNullOrEmpty()) untilText else DateUtils.formatDateTime(
                context, untilTime.timeInMillis,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or
                    if (longText) 0 else DateUtils.FORMAT_ABBREV_MONTH
            )
            else -> ""
        }
        return body + lunar + until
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
