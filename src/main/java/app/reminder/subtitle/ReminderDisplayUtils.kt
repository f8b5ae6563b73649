/*
 * Builds the localized text shown for reminders: alarm subtitles with day and time, place and
 * occasion labels, repeat and holiday-exclusion summaries, durations, and an overdue check. Most
 * methods read fields of an alarm or reminder, pick a string resource by a numeric type or flag,
 * and format it through the Context or a given Configuration. The higher-level builders, such as
 * getAlarmSubtitleWithAddedText, getPlaceOrOccasionText and getReminderRepeatText, delegate to the
 * smaller formatters in the same object. The list separator depends on the language, and Spanish
 * puts the time before the day label. The only shared state is the pair of weekday-name lists,
 * which localizeWeekdayNames fills on its first call and reuses afterwards.
 */
package app.reminder.subtitle

import android.util.Log
import android.content.Context
import android.content.res.Configuration
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.text.format.DateFormat
import android.text.format.DateUtils
import app.calendar.notify.DateNotifyUtils
import app.calendar.notify.DateSpan
import app.keyguard.WeekdayFormatter
import app.log2.Logger2
import app.log2.ResourceUtils
import timeformat.TimeFormatUtils
import app.parcel4.TextJoiner
import app.text.locale.LocaleTextUtils
import app.text.locale.LocaleUtils
import strings.StringUtils
import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.NotifyTypeOperation
import com.samsung.android.app.reminder.model.type.Reminder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

object ReminderDisplayUtils {
    private const val TAG = "AlarmTimeSubtitle"

    /**
     * Full weekday names, index-aligned with shortDayNames and filled together with it by
     * localizeWeekdayNames; it stays null when the default format locale is Korea or Japan.
     */
    @JvmField
    var longDayNames: java.util.ArrayList<String?>? = null

    /**
     * Short weekday names, seven entries once built, each replaced by the entry at the same index
     * of longDayNames.
     */
    @JvmField
    var shortDayNames: java.util.ArrayList<String?>? = null

    /**
     * Builds comma-separated lists one item at a time: a disabled item adds nothing, and ", " is
     * written only before an item that follows earlier text, so the list never starts with a
     * separator. getExclusionSummary chains four calls on one builder this way.
     */
    @JvmStatic
    fun appendResourceIfEnabled(
        context: Context,
        stringBuilder: StringBuilder,
        enabled: Boolean,
        resId: Int,
    ) {
        if (!enabled) {
            return
        }
        if (stringBuilder.length > 0) {
            stringBuilder.append(", ")
        }
        stringBuilder.append(context.getString(resId))
    }

    /**
     * Joins a day-label resource and the time of remindTime, both resolved under config. A
     * dayLabelRes of 0 means no label and no separator, so only the time is returned. With a label
     * "Xyz" and time "9:30 AM", non-Spanish gives "Xyz, 9:30 AM" and Spanish gives "9:30 AM, xyz".
     */
    @JvmStatic
    fun formatDateTimeWithSeparator(
        context: Context,
        remindTime: Long,
        dayLabelRes: Int,
        locale: Locale,
        config: Configuration,
    ): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(remindTime)
        // Only the language code is compared below, so regional variants such as es-MX also take
        // the Spanish branch.
        val languageTag: String = locale.getLanguage()
        var separator: String = ""
        var dayLabel: String
        if (dayLabelRes == 0) {
            dayLabel = ""
        } else {
            dayLabel =
                ResourceUtils.getStringWithConfig(
                    context,
                    config,
                    dayLabelRes,
                )
        }
        if (dayLabelRes != 0) {
            separator = getListSeparatorForLanguage(languageTag)
        }
        // The time pattern is read from a context built with config, so it follows that
        // configuration instead of the caller context's own.
        val configContext: Context = context.createConfigurationContext(config)
        var timeString: String = DateFormat.getTimeFormat(configContext).format(calendar.getTime())
        // Spanish puts the time first and the day label in lower case
        if (languageTag == "es") {
            if (dayLabel.length > 0) {
                dayLabel =
                    dayLabel.substring(0, 1).lowercase(Locale.ROOT) + dayLabel.substring(1)
            }
            return (timeString + separator + dayLabel)
        } else {
            // The time now follows the label, so only its first character is lowercased; the rest
            // of the string is kept as formatted.
            if (timeString.length > 0) {
                timeString =
                    timeString.substring(0, 1).lowercase(Locale.ROOT) + timeString.substring(1)
            }
            return (dayLabel + separator + timeString)
        }
    }

    /**
     * Chooses among four outputs: a fixed resource for a zero time, an empty string for a negative
     * time, a labelled day plus time for yesterday, today or tomorrow, and otherwise a full date
     * and time from a locale-ordered skeleton.
     */
    @JvmStatic
    fun getAlarmSubtitle(
        context: Context,
        alarm: AlarmTime,
        config: Configuration,
        locale: Locale,
    ): String {
        val remindTime: Long = alarm.remindTime
        // Zero is treated as "no time set" and gets its own resource rather than being formatted
        // as the epoch.
        if (remindTime == 0L) {
            return ResourceUtils.getStringWithConfig(
                context,
                config,
                2131951728,
            )
        }
        if (remindTime < 0L) {
            Logger2.logError(TAG, "toStringFormat: time smaller than 0")
            return ""
        }
        if (DateUtils.isToday(remindTime)) {
            return formatDateTimeWithSeparator(context, remindTime, 2131953893, locale, config)
        }
        // Adding one day lands on today only when remindTime is yesterday; for example, 10:00
        // yesterday plus 86400000 ms is 10:00 today.
        if (DateUtils.isToday(remindTime + 86400000L)) {
            return formatDateTimeWithSeparator(context, remindTime, 2131954028, locale, config)
        }
        // Subtracting one day lands on today only when remindTime is tomorrow.
        if (DateUtils.isToday(remindTime - 86400000L)) {
            return formatDateTimeWithSeparator(context, remindTime, 2131953995, locale, config)
        }
        val patternBuilder: StringBuilder = StringBuilder()
        val instance: android.icu.util.Calendar = android.icu.util.Calendar.getInstance(locale)
        instance.setTimeInMillis(System.currentTimeMillis())
        // Field 1 is YEAR; the year is added to the skeleton only when the reminder falls in a
        // different year from now, such as a date in the next year.
        val currentYear: Int = instance.get(1)
        instance.setTimeInMillis(remindTime)
        if (currentYear != instance.get(1)) {
            patternBuilder.append("yyyy ")
        }
        // The 24-hour setting picks the H or h hour field; getBestDateTimePattern then reorders
        // the skeleton fields into the locale's usual order.
        if (DateFormat.is24HourFormat(context)) {
            patternBuilder.append("EEE MMM d Hm")
        } else {
            patternBuilder.append("EEE MMM d hm")
        }
        val sdf: SimpleDateFormat =
            SimpleDateFormat(
                DateFormat.getBestDateTimePattern(locale, patternBuilder.toString()),
                locale,
            )
        return sdf.format(remindTime)
    }

    /**
     * Formats a day label from DateNotifyUtils plus the time in the default locale. timeOnly skips
     * the day part. stripRelativeDay then removes the day again when it is a relative same-day or
     * next-day word, by cutting at the first list separator.
     */
    @JvmStatic
    fun getDateTimeDisplayText(
        context: Context,
        timeMillis: Long,
        stripRelativeDay: Boolean,
        timeOnly: Boolean,
        nextDay: Boolean,
        shortWeekday: Boolean,
    ): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMillis)
        var dateText: String =
            DateNotifyUtils.formatDayLabel(
                context,
                timeMillis,
                nextDay,
                shortWeekday,
            )
        // The same getListSeparator result is used here to build the text and below to split it,
        // so the cut point matches.
        val separator: String = getListSeparator()
        var timeText: String =
            DateFormat.getTimeFormat(context).format(calendar.getTime())
        if (!timeOnly) {
            if (LocaleUtils.isSpanish()) {
                if (dateText.length > 0) {
                    dateText = dateText.substring(0, 1).lowercase(Locale.ROOT) + dateText.substring(1)
                }
                timeText = (timeText + separator + dateText)
            } else {
                timeText = (dateText + separator + timeText)
            }
        }
        if (stripRelativeDay) {
            // A time equal to now gives the relative text for the same day, and a time one day
            // ahead gives the text for the next day, both in the system locale.
            val todayStr: String = DateUtils.getRelativeTimeSpanString(0L, 0L, 86400000L).toString()
            val tomorrowStr: String =
                DateUtils.getRelativeTimeSpanString(86400000L, 0L, 86400000L).toString()
            // Drop the "today"/"tomorrow" part and keep only the time
            if (timeText.contains(todayStr) ||
                timeText.contains(tomorrowStr)
            ) {
                val separator2: String = getListSeparator()
                if (LocaleUtils.isSpanish()) {
                    // In Spanish the time comes first, so the text up to the first separator is
                    // kept; elsewhere everything after it is kept, e.g. "Xyz, 9:30 AM" becomes
                    // "9:30 AM".
                    return timeText.substring(0, timeText.indexOf(separator2))
                }
                return timeText.substring(timeText.indexOf(separator2) + separator2.length)
            }
            return timeText
        }
        return timeText
    }

    /**
     * Returns a named period for some start hours, the hour-0 resource as a "no range" default, or
     * a start-end range with minutes dropped. Callers compare the result against the hour-0
     * resource to decide whether to show a period at all.
     */
    @JvmStatic
    fun getDayPeriodText(
        context: Context,
        startTime: Long,
        endTime: Long,
    ): String {
        val hourCal: Calendar = Calendar.getInstance()
        hourCal.setTimeInMillis(startTime)
        // Fixed start hours map to named periods of the day
        when (hourCal.get(11)) {
            0 -> return context.getString(2131954005)
            4 -> return context.getString(2131954007)
            12 -> return context.getString(2131954004)
            17 -> return context.getString(2131954006)
            23 -> return context.getString(2131954008)
        }
        // A zero start or an empty range also yields the hour-0 resource, which callers treat as
        // having no period.
        if (startTime == 0L) {
            return context.getString(2131954005)
        }
        if (startTime == endTime) {
            return context.getString(2131954005)
        }
        val startCal: Calendar = Calendar.getInstance()
        startCal.setTimeInMillis(startTime)
        // Field 12 is MINUTE; zeroing it shows whole hours, e.g. 9:45 to 11:20 becomes "9:00 AM -
        // 11:00 AM".
        startCal.set(12, 0)
        val startString: String =
            DateFormat.getTimeFormat(context).format(startCal.getTime())
        startCal.setTimeInMillis(endTime)
        startCal.set(12, 0)
        val endString: String =
            DateFormat.getTimeFormat(context).format(startCal.getTime())
        return (startString + " - " + endString)
    }

    /**
     * Picks the separator from the current locale: the Arabic comma, the ideographic comma for
     * Japanese, a comma plus a left-to-right mark for Urdu, and ", " otherwise.
     */
    @JvmStatic
    fun getListSeparator(): String {
        if (LocaleUtils.isArabic()) {
            return "\u060c "
        }
        if (LocaleUtils.isJapanese()) {
            return "\u3001"
        }
        if (LocaleUtils.isUrdu()) {
            return ", \u200e"
        }
        return ", "
    }

    /**
     * Same table as getListSeparator but keyed on an explicit language code; a null or unknown
     * code gets ", ".
     */
    @JvmStatic
    fun getListSeparatorForLanguage(languageTag: String?): String {
        if (languageTag == "ar") {
            return "\u060c "
        }
        if (languageTag == "ja") {
            return "\u3001"
        }
        if (languageTag == "ur") {
            return ", \u200e"
        }
        return ", "
    }

    /**
     * Returns the occasion label, chosen by whether occasionEventType is 1, followed by the day
     * period in parentheses, e.g. "Label (9:00 AM - 11:00 AM)". A null alarm gives "". The label
     * is read with a null configuration.
     */
    @JvmStatic
    fun getOccasionWithTimeText(
        context: Context,
        alarm: AlarmOccasion?,
    ): String {
        if (alarm == null) {
            return ""
        }
        val mainKey: Int
        mainKey =
            if (alarm.occasionEventType ==
                1
            ) {
                2131952658
            } else {
                2131952659
            }
        val string: String =
            getDayPeriodText(
                context,
                alarm.duringOptionStartTime,
                alarm.duringOptionEndTime,
            )
        // Matching the hour-0 default from getDayPeriodText means no usable period, so only the
        // label is returned, without empty parentheses.
        if (context.getString(2131954005) == string) {
            return LocaleTextUtils.getConfigString(context, null, mainKey)
        }
        return TextJoiner.concatenate(
            LocaleTextUtils.getConfigString(context, null, mainKey),
            " (",
            string,
            ")",
        )
    }

    /**
     * Same label choice as getOccasionWithTimeText, with no period and resolved under the caller's
     * config; a null alarm gives "".
     */
    @JvmStatic
    fun getOccasionText(
        context: Context,
        alarm: AlarmOccasion?,
        config: Configuration?,
    ): String {
        if (alarm == null) {
            return ""
        }
        return LocaleTextUtils.getConfigString(
            context,
            config,
            if (alarm.occasionEventType ==
                1
            ) {
                2131952658
            } else {
                2131952659
            },
        )
    }

    /**
     * Fills the format resource with one place name. Profile types 1 to 3 and 5 use the profile
     * label. Otherwise placeOfInterest is used only when it is non-empty, does not start with a
     * fixed resource string (case-sensitive) and differs from the address; in every other case the
     * address is used.
     */
    @JvmStatic
    fun getPlaceLabel(
        context: Context,
        alarm: AlarmPlace,
        format: Int,
        config: Configuration?,
    ): String {
        val type: Int = alarm.unifiedProfileType
        val placeOfInterest: String? = alarm.placeOfInterest
        // Type 4 is not in this range, so a type-4 alarm is labelled by place of interest or
        // address here, not by its profile name.
        if (type >= 1 && type <= 3 || type == 5) {
            return LocaleTextUtils
                .getConfigFormattedString(
                    context,
                    config,
                    format,
                    getUnifiedProfileLabel(context, alarm, type, config),
                )
        }
        if (placeOfInterest != null && placeOfInterest.length != 0) {
            val doNotUseString: String = context.getString(2131953741)
            if (!placeOfInterest.startsWith(doNotUseString, false) &&
                placeOfInterest != alarm.address
            ) {
                return LocaleTextUtils.getConfigFormattedString(context, config, format, placeOfInterest)
            }
        }
        return LocaleTextUtils
            .getConfigFormattedString(
                context,
                config,
                format,
                alarm.address,
            )
    }

    /**
     * A place alarm takes precedence; the occasion is used only when placeAlarm is null, and a
     * null occasion adds "" text. A non-empty repeatDurationType is wrapped in parentheses and
     * added after the text.
     */
    @JvmStatic
    fun getPlaceOrOccasionText(
        context: Context,
        placeAlarm: AlarmPlace?,
        occasionAlarm: AlarmOccasion?,
        config: Configuration?,
        repeatDurationType: String,
    ): String {
        if (placeAlarm != null) {
            return StringUtils.add(
                getPlaceTransitionText(context, placeAlarm, config),
                if (repeatDurationType.length != 0) {
                    ("(" + repeatDurationType + ")")
                } else {
                    ""
                },
            )
        }
        return StringUtils.add(
            getOccasionText(context, occasionAlarm, config),
            if (repeatDurationType.length != 0) ("(" + repeatDurationType + ")") else "",
        )
    }

    /**
     * Picks the enter or other format by whether transitionType is 1, fills it through
     * getPlaceLabel with a null configuration, and adds the day period in parentheses unless
     * getDayPeriodText returned its hour-0 default.
     */
    @JvmStatic
    fun getPlaceTransitionWithTimeText(
        context: Context,
        alarm: AlarmPlace,
    ): String {
        val mainKey: Int
        mainKey =
            if (alarm.transitionType ==
                1
            ) {
                2131953635
            } else {
                2131953636
            }
        val string: String =
            getDayPeriodText(
                context,
                alarm.duringOptionStartTime,
                alarm.duringOptionEndTime,
            )
        if (context.getString(2131954005) == string) {
            return getPlaceLabel(context, alarm, mainKey, null)
        }
        return TextJoiner.concatenate(getPlaceLabel(context, alarm, mainKey, null), " (", string, ")")
    }

    /**
     * Same transition format choice as getPlaceTransitionWithTimeText, without the period and
     * using the caller's config.
     */
    @JvmStatic
    fun getPlaceTransitionText(
        context: Context,
        alarm: AlarmPlace,
        config: Configuration?,
    ): String {
        return getPlaceLabel(
            context,
            alarm,
            if (alarm.transitionType ==
                1
            ) {
                2131953635
            } else {
                2131953636
            },
            config,
        )
    }

    /**
     * Types 1, 2, 3 and 5 map to fixed resources, type 4 returns the stored unifiedProfileName,
     * which may be null, and any other type returns "".
     */
    @JvmStatic
    fun getUnifiedProfileLabel(
        context: Context,
        alarm: AlarmPlace,
        profileType: Int,
        config: Configuration?,
    ): String? {
        if (profileType == 1) {
            return LocaleTextUtils.getConfigString(context, config, 2131953745)
        } else if (profileType == 2) {
            return LocaleTextUtils.getConfigString(context, config, 2131954027)
        } else if (profileType == 3) {
            return LocaleTextUtils.getConfigString(context, config, 2131953579)
        } else if (profileType == 4) {
            return alarm.unifiedProfileName
        } else if (profileType == 5) {
            return LocaleTextUtils.getConfigString(context, config, 2131953886)
        } else {
            return ""
        }
    }

    /**
     * Flags 0 to 4 map to fixed resources. Flag 5 is a custom rule formatted from rrule and time,
     * falling back to the flag-0 resource when rrule is empty. Any other flag gives "".
     */
    @JvmStatic
    fun getRepeatDisplayText(
        flag: Int,
        time: Long,
        context: Context,
        rrule: String?,
    ): String? {
        if (flag == 0) {
            return context.getString(2131953642)
        } else if (flag == 1) {
            return context.getString(2131953647)
        } else if (flag == 2) {
            return context.getString(2131953659)
        } else if (flag == 3) {
            return context.getString(2131953652)
        } else if (flag == 4) {
            return context.getString(2131953661)
        } else if (flag == 5) {
            if (rrule == null || rrule.length == 0) {
                return context.getString(2131953642)
            } else {
                // localizeComma is applied only to rule text, since the fixed resources are
                // already localized.
                return LocaleTextUtils.localizeComma(
                    AlarmTimeUtils.getRRuleDisplayText(context, rrule, time),
                )
            }
        } else {
            return ""
        }
    }

    /**
     * Uses the same flag mapping as getRepeatDisplayText, but flag 5 text comes from
     * getRRuleContentsDescription, so changes to the flags must be made in both methods.
     */
    @JvmStatic
    fun getRepeatDescription(
        flag: Int,
        time: Long,
        context: Context,
        rrule: String?,
    ): String? {
        if (flag == 0) {
            return context.getString(2131953642)
        } else if (flag == 1) {
            return context.getString(2131953647)
        } else if (flag == 2) {
            return context.getString(2131953659)
        } else if (flag == 3) {
            return context.getString(2131953652)
        } else if (flag == 4) {
            return context.getString(2131953661)
        } else if (flag == 5) {
            if (rrule == null || rrule.length == 0) {
                return context.getString(2131953642)
            } else {
                return LocaleTextUtils.localizeComma(
                    AlarmTimeUtils.getRRuleContentsDescription(context, rrule, time, true),
                )
            }
        } else {
            return ""
        }
    }

    /**
     * An empty rule gives the same resource as repeat flag 0; otherwise the rule is formatted in
     * the default time zone, with detailed passed through and the last flag false.
     */
    @JvmStatic
    fun getRecurrenceText(
        context: Context,
        rrule: String?,
        startTime: Long,
        detailed: Boolean,
    ): String? {
        Locale.getDefault(Locale.Category.FORMAT)
        if (rrule == null || rrule.length == 0) {
            return context.getString(2131953642)
        }
        return LocaleTextUtils.localizeComma(
            AlarmTimeUtils
                .getRRuleDisplayText(
                    context,
                    rrule,
                    startTime,
                    detailed,
                    TimeZone.getDefault().id,
                    false,
                ),
        )
    }

    /**
     * Differs from getRecurrenceText only in the fixed arguments: detailed is false and the last
     * flag is true.
     */
    @JvmStatic
    fun getRRuleText(
        context: Context,
        rrule: String?,
        startTime: Long,
    ): String? {
        if (rrule == null || rrule.length == 0) {
            return context.getString(2131953642)
        }
        return LocaleTextUtils.localizeComma(
            AlarmTimeUtils
                .getRRuleDisplayText(
                    context,
                    rrule,
                    startTime,
                    false,
                    TimeZone.getDefault().id,
                    true,
                ),
        )
    }

    /**
     * Dates take precedence over the alarm: when dates exist but have a blank rule, the result is
     * null and the alarm is never consulted. Null is also returned when neither exists.
     */
    @JvmStatic
    fun getReminderRepeatText(
        context: Context,
        reminder: Reminder,
    ): String? {
        val dates: Dates? = reminder.getDates()
        if (dates != null) {
            val rrule: String? = dates.rrule
            if (!rrule.isNullOrBlank()) {
                // The raw offset of the default zone, which ignores daylight saving, is subtracted
                // first; with a +9 hour offset the start moves nine hours earlier.
                val startTime: Long = dates.startTime - TimeZone.getDefault().getRawOffset()
                return getRecurrenceText(context, dates.rrule, startTime, false)
            }
        } else {
            val alarm: Alarm? = reminder.alarm
            if (alarm != null) {
                val alarmType: Int = alarm.alarmType
                // Alarm types other than 1, 4 and 7 pass time 0 and an empty rule, so a flag of 5
                // shows the flag-0 resource.
                if (alarmType != 1 && alarmType != 4 && alarmType != 7) {
                    return getRepeatDisplayText(alarm.repeatType, 0L, context, "")
                }
                if (alarm.repeatType > 0) {
                    // For types 1, 4 and 7 with a positive repeat type, the alarm must be an
                    // AlarmTime, or this cast throws; a repeat type of 0 falls through to null.
                    val time: AlarmTime = alarm as AlarmTime
                    val alertTime: Long = time.alertTime
                    val rrule: String? = time.rrule
                    return getRepeatDisplayText(alarm.repeatType, alertTime, context, rrule)
                }
            }
        }
        return null
    }

    /**
     * Full day and time with relative-day stripping on, so same-day and next-day times show only
     * the time.
     */
    @JvmStatic
    fun getRelativeDateTime(
        context: Context,
        timeMillis: Long,
    ): String = getDateTimeDisplayText(context, timeMillis, true, false, false, false)

    /**
     * dateOnly returns just the day label; otherwise the day and time come from
     * getDateTimeDisplayText. In both cases addedText is appended directly, with no separator. The
     * defaults apply to Kotlin callers only, because there is no JvmOverloads.
     */
    @JvmStatic
    fun getAlarmSubtitleFull(
        context: Context,
        alarmTime: AlarmTime,
        dateOnly: Boolean,
        stripRelativeDay: Boolean,
        addedText: String,
        timeOnly: Boolean = false,
        nextDay: Boolean = false,
        shortWeekday: Boolean = false,
    ): String =
        if (dateOnly) {
            DateNotifyUtils.formatDayLabel(context, alarmTime.remindTime, nextDay, shortWeekday) +
                addedText
        } else {
            getDateTimeDisplayText(
                context,
                alarmTime.remindTime,
                stripRelativeDay,
                timeOnly,
                nextDay,
                shortWeekday,
            ) + addedText
        }

    /**
     * Builds the subtitle without added text first so it can be compared whole against three fixed
     * day resources. When useGenericDay is set and it matches one of them, a relative date
     * replaces it and is joined with addedText through StringUtils.add; otherwise addedText is
     * appended directly.
     */
    @JvmStatic
    fun getAlarmSubtitleWithAddedText(
        context: Context,
        alarmTime: AlarmTime,
        dateOnly: Boolean,
        stripRelativeDay: Boolean,
        useGenericDay: Boolean,
        addedText: String,
    ): String {
        val subtitle: String =
            getAlarmSubtitleFull(
                context,
                alarmTime,
                dateOnly,
                stripRelativeDay,
                "",
            )
        if (useGenericDay &&
            (
                context.getString(2131953993) == subtitle ||
                    context.getString(2131954028) == subtitle ||
                    context.getString(2131953995) == subtitle
            )
        ) {
            val dateStr: String =
                DateNotifyUtils.formatRelativeDate(
                    context,
                    alarmTime.remindTime,
                    false,
                    false,
                )
            return StringUtils.add(dateStr, addedText)
        }
        return subtitle + addedText
    }

    /**
     * Priority is fixed: the today label when useTodayLabel is set and millis is today, then the
     * relative date when useGenericDate is set, else the day label. Each is joined with addedText
     * through StringUtils.add.
     */
    @JvmStatic
    fun getDateWithAddedText(
        context: Context,
        millis: Long,
        useTodayLabel: Boolean,
        useGenericDate: Boolean,
        addedText: String,
    ): String {
        if (useTodayLabel && DateUtils.isToday(millis)) {
            val todayLabel: String = context.getResources().getString(2131953548)
            return StringUtils.add(todayLabel, addedText)
        } else if (useGenericDate) {
            val dateStr: String =
                DateNotifyUtils.formatRelativeDate(
                    context,
                    millis,
                    false,
                    false,
                )
            return StringUtils.add(dateStr, addedText)
        } else {
            val dateStr: String =
                DateNotifyUtils.formatDayLabel(context, millis, false, false)
            return StringUtils.add(dateStr, addedText)
        }
    }

    /**
     * In the China build, a single resource is returned only when a rule exists and holiday
     * exclusion is on. Elsewhere, the enabled holiday, substitute, Saturday and Sunday flags are
     * listed in that order, and the list fills one format resource. For example, only Saturday and
     * Sunday give their two strings joined by ", " as the single argument. The result is null when
     * nothing applies.
     */
    @JvmStatic
    fun getExclusionSummary(
        rrule: String?,
        operation: NotifyTypeOperation,
        context: Context,
    ): String? {
        val hasRRule: Boolean
        hasRRule = !(rrule == null || rrule.length == 0)
        if (FeatureUtils2.isChina()) {
            if (hasRRule && operation.isHolidayExclusionEnabled) {
                return context.getString(2131951686)
            }
        } else {
            val excludeState: EnabledExclusionHoliday = HolidayHelper.toHolidayExclusion(operation)
            val sb: StringBuilder = StringBuilder()
            appendResourceIfEnabled(
                context,
                sb,
                excludeState.holiday,
                2131953052,
            )
            appendResourceIfEnabled(
                context,
                sb,
                excludeState.substitute,
                2131954032,
            )
            appendResourceIfEnabled(
                context,
                sb,
                excludeState.saturday,
                2131953882,
            )
            appendResourceIfEnabled(
                context,
                sb,
                excludeState.sunday,
                2131953965,
            )
            if (sb.length != 0) {
                return context.getString(2131952859, sb.toString())
            }
        }
        return null
    }

    /**
     * Returns null whenever the holiday feature is off; otherwise the AlarmTime itself serves as
     * the NotifyTypeOperation whose exclusion flags are read.
     */
    @JvmStatic
    fun getExclusionText(context: Context, alarmTime: AlarmTime): String? {
        if (!HolidayHelper.isHolidayFeatureEnabled(context)) {
            return null
        }
        val rrule: String? = alarmTime.rrule
        val operation: NotifyTypeOperation = alarmTime
        return getExclusionSummary(rrule, operation, context)
    }

    /**
     * With minutesOfDay, the value is split into hour and minute, e.g. 570 gives 9 and 30, and
     * formatted as a time placed in the day or week plural resource; any other unit gives "".
     * Without it, only the count is formatted, in the resource for d, h, m or w. count is both the
     * plural selector and the first format argument.
     */
    @JvmStatic
    fun getDurationText(
        context: Context,
        count: Int,
        unit: String,
        minutesOfDay: Long?,
    ): String {
        if (minutesOfDay != null) {
            val longValue: Long = minutesOfDay
            val minutesPerHour: Long = 60
            var timeText: String =
                TimeFormatUtils.formatTimeRange(
                    context,
                    (longValue / minutesPerHour).toInt(),
                    (longValue % minutesPerHour).toInt(),
                )
            if (LocaleUtils.isUrdu()) {
                // Wrapping with a left-to-right heuristic keeps the time's digit order intact
                // inside right-to-left Urdu text.
                timeText = BidiFormatter.getInstance().unicodeWrap(timeText, TextDirectionHeuristics.LTR)
            }
            if (unit == "d") {
                return context.getResources().getQuantityString(2131820548, count, count, timeText)
            }
            if (unit == "w") {
                return context.getResources().getQuantityString(2131820634, count, count, timeText)
            }
            return ""
        }
        return when (unit) {
            "d" -> context.getResources().getQuantityString(2131820569, count, count)
            "h" -> context.getResources().getQuantityString(2131820582, count, count)
            "m" -> context.getResources().getQuantityString(2131820586, count, count)
            "w" -> context.getResources().getQuantityString(2131820606, count, count)
            else -> ""
        }
    }

    /**
     * Completed reminders are never overdue. With an alarm time, the reminder is overdue when it
     * is expired or its remind time has passed. With dates only, a same-day distance of 0 never
     * counts; a nonzero distance counts when eventStatus is 2 or the distance is negative. With
     * neither, the result is false.
     */
    @JvmStatic
    fun isReminderOverdue(reminder: Reminder): Boolean {
        if (reminder.isCompleted) {
            return false
        }
        val alarmTime: AlarmTime? = reminder.getAlarmTime()
        if (alarmTime != null) {
            return reminder.isExpired() ||
                alarmTime.remindTime <
                System.currentTimeMillis()
        } else {
            val dates: Dates? = reminder.getDates()
            if (dates != null) {
                val startTime: Long = dates.startTime
                // The zone offset is subtracted from the stored start before measuring whole days
                // to now, just as getReminderRepeatText shifts dates.startTime before formatting.
                val distance: Int =
                    DateSpan
                        .between(
                            startTime - DateNotifyUtils.getDefaultZoneOffset(), System.currentTimeMillis(),
                        ).dayDifference
                        .toInt()
                if (distance != 0 &&
                    (
                        dates.eventStatus ==
                            2 ||
                            distance <
                            0
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * On the first call, the short and long weekday names for days 1 to 7 in the default format
     * locale are built and cached in the object's fields for later calls. For Korea or Japan the
     * lists stay null, so the count below is 0 and the text is returned unchanged.
     */
    @JvmStatic
    fun localizeWeekdayNames(text: CharSequence): String {
        if (shortDayNames == null || longDayNames == null) {
            val locale: Locale = Locale.getDefault(Locale.Category.FORMAT)
            if (locale != Locale.KOREA &&
                locale !=
                Locale.JAPAN
            ) {
                val days: IntArray =
                    intArrayOf(
                        1,
                        2,
                        3,
                        4,
                        5,
                        6,
                        7,
                    )
                val shortNames = java.util.ArrayList<String?>()
                var x = 0
                while (x < 7) {
                    shortNames
                        .add(
                            WeekdayFormatter.formatWeekday(days[x], 2, locale),
                        )
                    x++
                }
                shortDayNames = shortNames
                val longNames = java.util.ArrayList<String?>()
                x = 0
                while (x < 7) {
                    longNames
                        .add(
                            WeekdayFormatter.formatWeekday(days[x], 3, locale),
                        )
                    x++
                }
                longDayNames = longNames
            }
        }
        var result: String = text.toString()
        // Both lists are always assigned together with seven entries, so an index valid for one is
        // valid for the other.
        val count: Int = shortDayNames?.size ?: 0
        var x: Int = 0
        while (x < count) {
            val shortDay: String? = shortDayNames?.get(x)
            val longDay: String? = longDayNames?.get(x)
            // Pattern.quote makes each name match literally. The lookarounds require the start, a
            // space or a comma before the name and a space, a comma or the end after it, so a
            // short name "Xy" in "Xy, Ab" is replaced but not inside "Xyz".
            if (shortDay != null && longDay != null) {
                // Replace whole-word short day names only
                result =
                    result.replace(
                        ("(?<=^|\\s|,)" + Pattern.quote(shortDay) + "(?=\\s|,|$)")
                            .toRegex(),
                        longDay,
                    )
            }
            x++
        }
        return result
    }

    /**
     * True only for alarm types 5, 6, 8, 9, 10 and 11 that have a during option whose start is
     * nonzero and differs from its end. These are the zero and empty-range cases in which
     * getDayPeriodText falls back to its default.
     */
    @JvmStatic
    fun hasValidDuringOption(alarm: Alarm?): Boolean {
        if (alarm == null) {
            return false
        }
        if ((
                alarm.alarmType !=
                    5 &&
                    alarm
                        .alarmType !=
                    6 &&
                    alarm
                        .alarmType !=
                    8 &&
                    alarm
                        .alarmType !=
                    9 && alarm.alarmType != 10 && alarm.alarmType !=
                    11
            ) ||
            !alarm.hasDuringOption() ||
            alarm.duringOptionStartTime ==
            0L ||
            alarm.duringOptionStartTime ==
            alarm.duringOptionEndTime
        ) {
            return false
        }
        return true
    }
}
