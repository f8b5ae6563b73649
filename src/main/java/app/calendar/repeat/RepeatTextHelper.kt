/*
 * Builds the user-visible and spoken text for repeat settings: accessibility descriptions for
 * radio buttons and edit fields, weekday styles, and the localized repeat summary sentence.
 * getRepeatSummary is the main path: it branches on the RepeatData frequency, then on repeatOnType
 * for the monthly and yearly branches, collects day, week and month fragments, and fills a plural
 * or plain string resource. getMonthName and the lunar provider supply month and day values in
 * lunar mode. getRemainingUnits uses getEndOfDayMillis to measure how much time is left before the
 * last supported year ends. All members are stateless, so call order does not matter.
 */
package app.calendar.repeat

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import android.widget.RadioButton
import app.calendar.limits.CalendarLimits
import app.device.WeekStartProvider
import app.keyguard.ReminderPackageChecker
import app.keyguard.WeekdayFormatter
import app.lunar.LunarCalendarProvider
import app.alarm.SnoozeAlarmUtils as OrdinalUtils
import app.text.locale.LocaleUtils
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import java.util.Calendar
import java.util.Comparator
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import semcompat.semIsScreenReaderEnabled

/**
 * Stateless helpers; no member keeps state between calls, so each can be called from any screen in
 * any order.
 */
object RepeatTextHelper {
/**
 * Produces the announcement in the order state, label, role, e.g. "<checked>, Daily, <button>",
 * with each part taken from a resource except the caller's text.
 */
fun appendRadioState(context: Context, radioButton: RadioButton, text: String): StringBuilder {
    return StringBuilder().append(context.resources.getString(if (radioButton.isChecked) com.samsung.android.libcalendar.picker.repeat.core.R.string.checked else com.samsung.android.libcalendar.picker.repeat.core.R.string.not_checked)).append(", ").append(text).append(", ").append(context.resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.button))
}

/**
 * When the field has focus only its current content and a trailing ", " are announced. Otherwise a
 * hint is added, chosen by isDateOnly.
 */
fun appendEditTextState(context: Context, editText: EditText, editable: Editable?, isDateOnly: Boolean): StringBuilder {
    val sb = StringBuilder()
    if (editText.hasFocus()) {
        sb.append(editable).append(", ")
    } else {
        // Emptiness is tested on editText.text but the appended value is editable. An empty field
        // yields a single space so the announcement still starts with a spoken placeholder before
        // the hint.
        sb.append(if (TextUtils.isEmpty(editText.text)) " " else editable).append(", ").append(context.resources.getString(if (isDateOnly) com.samsung.android.libcalendar.picker.repeat.core.R.string.acc_reminder_alert_da_edittext else com.samsung.android.libcalendar.picker.repeat.core.R.string.acc_reminder_alert_dateandtime_da_edittext))
    }
    return sb
}

// Text style for the weekday whose position in the pattern is marked with 'R' or 'B'.
fun getWeekdayTextResId(repeatDayOfWeeks: String, weekStart: Int, default: Boolean): Int {
    // Shifts weekStart back by one, wrapping: weekStart 1 gives 0, weekStart 2 gives 1, weekStart
    // 7 gives 6. The result is compared with character positions in the pattern.
    val firstDayOfWeek = (weekStart + 6) % 7
    // Only the first 'R' and the first 'B' count. Given weekStart 1 and pattern "RxxxxxB", 'R'
    // sits at 0, which matches firstDayOfWeek, so the red style is chosen unless default is set.
    val indexOfR = repeatDayOfWeeks.indexOf('R', 0)
    // When default is true every branch returns the default style, so the pattern only matters
    // when default is false.
    return if (indexOfR == firstDayOfWeek) {
        if (default) com.samsung.android.libcalendar.picker.repeat.core.R.style.RepeatDayOfWeekText_Default else com.samsung.android.libcalendar.picker.repeat.core.R.style.RepeatDayOfWeekText_Red
    } else if (repeatDayOfWeeks.indexOf('B', 0) == firstDayOfWeek) {
        if (default) com.samsung.android.libcalendar.picker.repeat.core.R.style.RepeatDayOfWeekText_Default else com.samsung.android.libcalendar.picker.repeat.core.R.style.RepeatDayOfWeekText_Blue
    } else if (default) {
        com.samsung.android.libcalendar.picker.repeat.core.R.style.RepeatDayOfWeekText_Default
    } else {
        com.samsung.android.libcalendar.picker.repeat.core.R.style.RepeatDayOfWeekText
    }
}

/**
 * Returns "" for any frequency or repeatOnType that has no branch below, and also for the weekday
 * branch when no day is selected. string is passed as the first format argument of every resource,
 * and interval picks the plural form and is the second argument where a plural is used.
 */
fun getRepeatSummary(activity: Context, string: String, date: Calendar, repeatData: RepeatData, skipDefaultText: Boolean, useFullDayNames: Boolean): String {
    val resources = activity.getResources()
    return when (repeatData.frequency) {
        0 -> String.format(resources.getQuantityString(com.samsung.android.libcalendar.picker.repeat.core.R.plurals.PERIOD_TEXT_REPEAT_DAILY, repeatData.interval), string, repeatData.interval)
        1 -> String.format(resources.getQuantityString(com.samsung.android.libcalendar.picker.repeat.core.R.plurals.PERIOD_TEXT_REPEAT_WEEKLY, repeatData.interval), string, repeatData.interval)
        2 -> {
            if (repeatData.interval > 1) {
                String.format(resources.getQuantityString(com.samsung.android.libcalendar.picker.repeat.core.R.plurals.PERIOD_TEXT_REPEAT_EVERY_X_YEARS, repeatData.interval), string, repeatData.interval)
            } else {
                // With interval 1 a plain string is used rather than a plural, and the interval is
                // not part of the arguments.
                var formatted = String.format(resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.PERIOD_TEXT_REPEAT_EVERY_X_YEAR), string)
                if (LocaleUtils.isKorean()) {
                    // The Korean naturalizer runs only for Korean locales. Any exception it throws
                    // is swallowed, so the unmodified formatted text is returned.
                    try {
                        if (LocaleUtils.isKorean()) {
                            formatted = androidx.appcompat.util.SeslKoreanGeneralizer().naturalizeText(formatted)
                        }
                    } catch (e: Exception) {
                    }
                }
                formatted
            }
        }
        3 -> {
            val resources2 = activity.getResources()
            val sb = StringBuilder()
            val repeatDayOfWeeks = repeatData.repeatDayOfWeeks
            var index = 0
            var checkedDayCount = 0
            // Counts selected days first because the count decides the name length used in the
            // loop below.
            while (index < repeatDayOfWeeks.size) {
                if (repeatDayOfWeeks.get(index)) {
                    checkedDayCount++
                }
                index++
            }
            // Exactly one selected day always gets the long form. Two or more get the short form
            // unless useFullDayNames is set.
            val useShortDayNames = if (checkedDayCount == 1 || useFullDayNames) false else true
            var position = 0
            // Walk the week beginning with the configured first day of the week.
            while (position < 7) {
                // The index is value() - 1 + position, taken modulo 7. With value() 2 the loop
                // visits 1,2,...,6 and then 0. WeekStartProvider is read again on each pass.
                val weekStart = (WeekStartProvider.getWeekStart(activity).value() + (position - 1)) % 7
                if (repeatDayOfWeeks.get(weekStart)) {
                    // A separator is written only before the second and later names, so the text
                    // never starts or ends with one.
                    if (!TextUtils.isEmpty(sb.toString())) {
                        // Arabic and Japanese locales get their own list separator; every other
                        // locale gets ", ".
                        sb.append(if (LocaleUtils.isArabic()) "\u060c " else if (LocaleUtils.isJapanese()) "\u3001 " else ", ")
                    }
                    // formatWeekday receives a 1-based day number. The style argument is 1 for
                    // short names and 3 otherwise.
                    sb.append(WeekdayFormatter.formatWeekday(weekStart + 1, if (useShortDayNames) 1 else 3, Locale.getDefault(Locale.Category.FORMAT)))
                }
                position++
            }
            // No selected day gives an empty summary rather than a sentence with an empty list.
            if (TextUtils.isEmpty(sb.toString())) {
                ""
            } else if (repeatData.interval > 1) {
                String.format(resources2.getQuantityString(com.samsung.android.libcalendar.picker.repeat.core.R.plurals.PERIOD_TEXT_REPEAT_WEEKLY_ON, repeatData.interval), string, repeatData.interval, sb)
            } else {
                // The DEFAULT wording is used only when ReminderPackageChecker says this is not
                // the reminder app and the caller did not ask to skip it.
                String.format(resources2.getString(if (ReminderPackageChecker.isNotReminderApp(activity) && !skipDefaultText) com.samsung.android.libcalendar.picker.repeat.core.R.string.PERIOD_TEXT_REPEAT_WEEKLY_ON_DEFAULT else com.samsung.android.libcalendar.picker.repeat.core.R.string.PERIOD_TEXT_REPEAT_WEEKLY_ON), sb)
            }
        }
        4 -> {
            val interval = repeatData.interval
            // In lunar mode the day comes from the lunar provider after converting the solar date.
            // If getInstance returns null the solar day of month is used instead.
            val lunarCalendarInstance = if (repeatData.isLunarMode) LunarCalendarProvider.getInstance() else null
            val dayOfMonth = if (lunarCalendarInstance == null) {
                // Calendar field 5 is DAY_OF_MONTH; fields 1 and 2 below are YEAR and the 0-based
                // MONTH.
                date.get(5)
            } else {
                lunarCalendarInstance.setSolarDate(date.get(1), date.get(2), date.get(5))
                lunarCalendarInstance.dayOffset
            }
            // Field 7 is DAY_OF_WEEK and style 2 is LONG, so this is the full weekday name in the
            // default locale.
            val displayName = date.getDisplayName(7, 2, Locale.getDefault())
            // Arabic uses the short weekday resources. Other locales use the lowercased long name,
            // or "EEEE" formatting when no display name is available.
            val dayName = if (LocaleUtils.isArabic()) {
                resources.getString(when (date.get(7)) {
                    Calendar.MONDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_MON
                    Calendar.TUESDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_TUE
                    Calendar.WEDNESDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_WED
                    Calendar.THURSDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_THU
                    Calendar.FRIDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_FRI
                    Calendar.SATURDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_SAT
                    else -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_SUN
                })
            } else if (displayName != null) {
                displayName.lowercase(Locale.getDefault())
            } else {
                DateFormat.format("EEEE", date).toString()
            }
            when (repeatData.repeatOnType) {
                0 -> {
                    // Days are sorted ascending before joining, so a stored list [15, 3] is
                    // rendered as label(3), label(15).
                    val weekOfMonth = repeatData.repeatDaysOfMonthList.stream().sorted(Comparator.naturalOrder()).collect(Collectors.toList())
                    // An empty list falls back to the ordinal of the event's own day, with a lunar
                    // tag appended in lunar mode.
                    val joiningDays = if (weekOfMonth.isEmpty()) {
                        val day = dayOfMonth
                        val lunarCalendar = repeatData.isLunarMode
                        val ordinal = OrdinalUtils.getOrdinalString(resources, day, true)
                        if (lunarCalendar) {
                            ordinal + " (" + resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.lunar) + ")"
                        } else {
                            ordinal
                        }
                    } else {
                        // A new RepeatLunarLabel is created for each day in the list. The labels
                        // are joined with ", ".
                        weekOfMonth.stream().map { RepeatLunarLabel(resources, repeatData).invoke(it) as CharSequence }.collect(Collectors.joining(", "))
                    }
                    if (interval > 1) {
                        String.format(resources.getQuantityString(com.samsung.android.libcalendar.picker.repeat.core.R.plurals.PERIOD_TEXT_REPEAT_EVERY_X_MONTHS_X_DAYS, interval), string, interval, joiningDays)
                    } else {
                        String.format(resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.PERIOD_TEXT_REPEAT_EVERY_X_MONTH_X_DAYS), string, joiningDays)
                    }
                }
                1 -> {
                    // Integer division gives the week of the month: days 1–7 give index 0, day 15
                    // gives 2 (week 3), and days 29–31 give 4. The week array therefore needs five
                    // entries.
                    val weekIndex = (dayOfMonth - 1) / 7
                    val weekNumber = weekIndex + 1
                    val stringArray = resources.getStringArray(com.samsung.android.libcalendar.picker.repeat.core.R.array.acc_reminder_alert_repeat_weekofmonth)
                    // Japan, matched by the country code ignoring case, uses the week label
                    // followed by the number. Other countries fill the array entry with the
                    // number.
                    val specificWeekOfMonth = if (Locale.getDefault().country.equals("JP", true)) {
                        resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.acc_reminder_alert_repeat_week) + weekNumber
                    } else {
                        String.format(stringArray.get(weekIndex), weekNumber)
                    }
                    if (interval > 1) {
                        String.format(resources.getQuantityString(com.samsung.android.libcalendar.picker.repeat.core.R.plurals.PERIOD_TEXT_REPEAT_EVERY_X_MONTHS_SPECIFIC_WEEKDAY_OF_THE_MONTH, interval), string, interval, specificWeekOfMonth, dayName)
                    } else {
                        String.format(resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.PERIOD_TEXT_REPEAT_EVERY_X_MONTH_SPECIFIC_WEEKDAY_OF_THE_MONTH), string, specificWeekOfMonth, dayName)
                    }
                }
                2 -> {
                    if (interval > 1) {
                        String.format(resources.getQuantityString(com.samsung.android.libcalendar.picker.repeat.core.R.plurals.PERIOD_TEXT_REPEAT_EVERY_X_MONTHS_X_DAY, interval), string, interval, dayName)
                    } else {
                        String.format(resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.PERIOD_TEXT_REPEAT_EVERY_X_MONTH_X_DAY), string, dayName)
                    }
                }
                3 -> {
                    if (interval > 1) {
                        String.format(resources.getQuantityString(com.samsung.android.libcalendar.picker.repeat.core.R.plurals.PERIOD_TEXT_REPEAT_EVERY_X_MONTHS, interval), string, interval)
                    } else {
                        String.format(resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.PERIOD_TEXT_REPEAT_EVERY_X_MONTH), string)
                    }
                }
                else -> ""
            }
        }
        // Uses the same day-of-month lookup as the monthly branch. Of the cases below, only
        // repeatOnType 4 and 5 read dayOfMonth.
        5 -> {
            val interval = repeatData.interval
            val lunarCalendarInstance = if (repeatData.isLunarMode) LunarCalendarProvider.getInstance() else null
            val dayOfMonth = if (lunarCalendarInstance == null) {
                date.get(5)
            } else {
                lunarCalendarInstance.setSolarDate(date.get(1), date.get(2), date.get(5))
                lunarCalendarInstance.dayOffset
            }
            when (repeatData.repeatOnType) {
                4 -> {
                    // Months are sorted ascending. An empty list falls back to the event's own
                    // month name.
                    val monthOfYear = repeatData.repeatMonthOfYearList.stream().sorted(Comparator.naturalOrder()).collect(Collectors.toList())
                    val monthOfYearText = if (monthOfYear.isEmpty()) {
                        getMonthName(date, repeatData.isLunarMode, false, 0)
                    } else {
                        // A new LunarRepeatCalculator is created for each month value. Its results
                        // are joined with ", ".
                        monthOfYear.stream().map { LunarRepeatCalculator(date, repeatData).invoke(it) as CharSequence }.collect(Collectors.joining(", "))
                    }
                    val lunarCalendar = repeatData.isLunarMode
                    val calendarDayText = OrdinalUtils.getOrdinalString(resources, dayOfMonth, true)
                    val dayText = if (lunarCalendar) {
                        calendarDayText + " (" + resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.lunar) + ")"
                    } else {
                        calendarDayText
                    }
                    if (interval > 1) {
                        String.format(resources.getQuantityString(com.samsung.android.libcalendar.picker.repeat.core.R.plurals.PERIOD_TEXT_REPEAT_EVERY_X_YEARS_ON_X_X, interval), string, interval, monthOfYearText, dayText)
                    } else {
                        String.format(resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.PERIOD_TEXT_REPEAT_EVERY_YEAR_ON_X_X), string, monthOfYearText, dayText)
                    }
                }
                5 -> {
                    val monthName = getMonthName(date, repeatData.isLunarMode, false, 0)
                    // Unlike the monthly branch, the yearly cases always use the short weekday
                    // resources, whatever the locale.
                    val dayResId = when (date.get(7)) {
                        Calendar.MONDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_MON
                        Calendar.TUESDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_TUE
                        Calendar.WEDNESDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_WED
                        Calendar.THURSDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_THU
                        Calendar.FRIDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_FRI
                        Calendar.SATURDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_SAT
                        else -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_SUN
                    }
                    val dayText = resources.getString(dayResId)
                    val weekIndex = (dayOfMonth - 1) / 7
                    val weekNumber = weekIndex + 1
                    val stringArray = resources.getStringArray(com.samsung.android.libcalendar.picker.repeat.core.R.array.acc_reminder_alert_repeat_weekofmonth)
                    // The array lookup runs even for Japan, where the result is then replaced. The
                    // array must therefore cover weekIndex for every locale.
                    var specificWeekOfMonth = String.format(stringArray.get(weekIndex), weekNumber)
                    if (Locale.getDefault().country.equals("JP", true)) {
                        specificWeekOfMonth = resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.acc_reminder_alert_repeat_week) + weekNumber
                    }
                    if (interval > 1) {
                        String.format(resources.getQuantityString(com.samsung.android.libcalendar.picker.repeat.core.R.plurals.PERIOD_TEXT_REPEAT_EVERY_X_YEARS_ON_SPECIFIC_WEEKDAY_OF_X_MONTH, interval), string, interval, specificWeekOfMonth, dayText, monthName)
                    } else {
                        String.format(resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.PERIOD_TEXT_REPEAT_EVERY_YEAR_ON_SPECIFIC_WEEKDAY_OF_X_MONTH), string, specificWeekOfMonth, dayText, monthName)
                    }
                }
                6 -> {
                    val monthName = getMonthName(date, repeatData.isLunarMode, false, 0)
                    val dayResId = when (date.get(7)) {
                        Calendar.MONDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_MON
                        Calendar.TUESDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_TUE
                        Calendar.WEDNESDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_WED
                        Calendar.THURSDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_THU
                        Calendar.FRIDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_FRI
                        Calendar.SATURDAY -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_SAT
                        else -> com.samsung.android.libcalendar.picker.repeat.core.R.string.TPPI_DAY_OF_WEEK_SHORT_SUN
                    }
                    val dayText = resources.getString(dayResId)
                    if (interval > 1) {
                        String.format(resources.getQuantityString(com.samsung.android.libcalendar.picker.repeat.core.R.plurals.PERIOD_TEXT_REPEAT_EVERY_X_YEARS_ON_WEEKDAY_OF_X_MONTH, interval), string, interval, dayText, monthName)
                    } else {
                        String.format(resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.PERIOD_TEXT_REPEAT_EVERY_YEAR_ON_WEEKDAY_OF_X_MONTH), string, dayText, monthName)
                    }
                }
                7 -> {
                    val monthName = getMonthName(date, repeatData.isLunarMode, false, 0)
                    if (interval > 1) {
                        String.format(resources.getQuantityString(com.samsung.android.libcalendar.picker.repeat.core.R.plurals.PERIOD_TEXT_REPEAT_YEARLY_ON_X, interval), string, interval, monthName)
                    } else {
                        String.format(resources.getString(com.samsung.android.libcalendar.picker.repeat.core.R.string.PERIOD_TEXT_REPEAT_UNTIL_PRESCRIBED_YEAR_ON_X), string, monthName)
                    }
                }
                else -> ""
            }
        }
        else -> ""
    }
}

/**
 * Works on a clone, so the caller's Calendar is not changed. Fields 11 to 14 are HOUR_OF_DAY,
 * MINUTE, SECOND and MILLISECOND, which gives 23:59:59.000 on the same date.
 */
fun getEndOfDayMillis(calendar: Calendar): Long {
    val clone = calendar.clone() as Calendar
    clone.set(11, 23)
    clone.set(12, 59)
    clone.set(13, 59)
    clone.set(14, 0)
    return clone.getTimeInMillis()
}

// Units of the given type left from baseDate to the last day of the last supported year, capped per type.
fun getRemainingUnits(type: Int, baseDate: Calendar): Int {
    // Caps per type: minutes 360, hours 99, days 999, weeks 99, months 99, years 10.
    val maxDays = 999
    val maxMonths = 99
    val maxYears = 10
    val maxHours = 99
    val maxWeeks = 99
    val maxMinutes = 360
    val currentCalendar = Calendar.getInstance()
    // Month 11 is December, so the target is Dec 31 of CalendarLimits.lastYear. The seconds left
    // over from now do not matter, because getEndOfDayMillis overwrites them.
    currentCalendar.set(CalendarLimits.lastYear, 11, 31, 0, 0)
    // Both ends are moved to end of day, so the difference is a whole number of days except where
    // a daylight-saving shift falls in between. A baseDate after the target gives a negative
    // value, which no branch raises to zero.
    val timeDiff = getEndOfDayMillis(currentCalendar) - getEndOfDayMillis(baseDate)
    // Example with 100 days left: type 0 gives 144000 minutes, capped to 360. Type 2 gives 100,
    // type 3 gives 14, type 4 gives 3 and type 5 gives 0.
    return when (type) {
        0 -> {
            val diffMinutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff)
            if (diffMinutes > maxMinutes) maxMinutes else diffMinutes.toInt()
        }
        1 -> {
            val diffHours = TimeUnit.MILLISECONDS.toHours(timeDiff)
            if (diffHours > maxHours) maxHours else diffHours.toInt()
        }
        2 -> {
            val diffDays = TimeUnit.MILLISECONDS.toDays(timeDiff)
            if (diffDays > maxDays) maxDays else diffDays.toInt()
        }
        3 -> {
            val diffWeeks = TimeUnit.MILLISECONDS.toDays(timeDiff) / 7
            if (diffWeeks > maxWeeks) maxWeeks else diffWeeks.toInt()
        }
        4 -> {
            // Months are estimated as 30-day blocks and years as 365-day blocks, so results can
            // differ from calendar months and years.
            val diffMonths = TimeUnit.MILLISECONDS.toDays(timeDiff) / 30
            if (diffMonths > maxMonths) maxMonths else diffMonths.toInt()
        }
        5 -> {
            val diffYears = TimeUnit.MILLISECONDS.toDays(timeDiff) / 365
            if (diffYears > maxYears) maxYears else diffYears.toInt()
        }
        else -> 360
    }
}

/**
 * month is 1-based and used only when setMonth is true; 3 sets the clone to field value 2.
 */
fun getMonthName(calendar: Calendar, isLunarMode: Boolean, setMonth: Boolean, month: Int): String {
    val clone = calendar.clone() as Calendar
    if (setMonth) {
        clone.set(2, month - 1)
    }
    // The lunar conversion reads the original calendar, not the clone. When a provider is
    // available, its year and month replace whatever month setMonth applied, and the day becomes
    // 1.
    if (isLunarMode) {
        val lunarCalendarInstance = LunarCalendarProvider.getInstance()
        lunarCalendarInstance?.setSolarDate(calendar.get(1), calendar.get(2), calendar.get(5))
        if (lunarCalendarInstance != null) {
            clone.set(lunarCalendarInstance.lunarYear, lunarCalendarInstance.lunarMonth, 1)
        }
    }
    // Field 2 with style 2 is the long MONTH name. If none is available, the "MMM" pattern is used
    // instead.
    return clone.getDisplayName(2, 2, Locale.getDefault()) ?: DateFormat.format("MMM", clone).toString()
}

fun isScreenReaderEnabled(context: Context?): Boolean {
    // A null context gives false without querying the system. Otherwise the accessibility service
    // is cast to AccessibilityManager before the screen-reader check.
    return context != null && (context.getSystemService("accessibility") as AccessibilityManager).semIsScreenReaderEnabled()
}
}
