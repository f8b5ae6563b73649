/*
 * Produces weekday names for the calendar UI and computes a day's offset from the configured week
 * start. In lunar mode the names come from string arrays; otherwise they come from
 * WeekdayFormatter in the configuration locale. Weekdays are numbered 1 to 7, with 1 as Sunday,
 * and dayOfWeekName also accepts the weekday flags used in recurrence rules.
 */
package app.calendar.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.device.WeekStartProvider
import app.keyguard.WeekdayFormatter
import java.util.Locale

object WeekdayNames {

    @JvmStatic
    fun dayOfWeekName(context: Context, useLunar: Boolean, dayOfWeek: Int, style: Int): String {
        // Any value other than the seven single flags, including a combination of them, throws.
        val weekday = when (dayOfWeek) {
            0x10000 -> 1 // Calendar.SUNDAY
            0x20000 -> 2 // Calendar.MONDAY
            0x40000 -> 3 // Calendar.TUESDAY
            0x80000 -> 4 // Calendar.WEDNESDAY
            0x100000 -> 5 // Calendar.THURSDAY
            0x200000 -> 6 // Calendar.FRIDAY
            0x400000 -> 7 // Calendar.SATURDAY
            else -> throw IllegalArgumentException("bad day argument: $dayOfWeek")
        }

        return if (useLunar) {
            // The lunar array is indexed from Sunday at 0.
            context.resources.getStringArray(app.sep.R.array.weekdays_for_cal)[weekday - 1]
        } else {
            val locale = getLocale(context)
            WeekdayFormatter.formatWeekday(weekday, style, locale)
        }
    }

    @JvmStatic
    fun weekStartOffset(day: Int, context: Context): Int {
        val weekStart = WeekStartProvider.getWeekStart(context).value()
        // Adding 7 keeps the result non-negative: day 1 with week start 2 gives (1 + 7 - 2) % 7 =
        // 6.
        return (day + 7 - weekStart) % 7
    }

    @JvmStatic
    fun dayOfWeekNames(
        isLunar: Boolean,
        resources: Resources,
        context: Context,
        isShort: Boolean
    ): Array<String> {
        if (isLunar) {
            return resources.getStringArray(app.sep.R.array.short_weekdays_for_cal)
        } else {
            val locale = getLocale(context)
            // Narrower style when requested or for Korean and Japanese locales
            val style = if (isShort ||
                locale.language == Locale.KOREA.language ||
                locale.language == Locale.JAPAN.language
            ) {
                3
            } else {
                2
            }

            return Array(7) { index ->
                val day = index + 1
                WeekdayFormatter.formatWeekday(day, style, locale)
            }
        }
    }

    @JvmStatic
    fun getLocale(context: Context): Locale {
        val configuration: Configuration? = context.resources.configuration
        if (configuration != null) {
            // Uses the first configured locale, falling back to the default formatting locale only
            // when there is no configuration.
            return configuration.locales.get(0)
        }
        return Locale.getDefault(Locale.Category.FORMAT)
    }
}
