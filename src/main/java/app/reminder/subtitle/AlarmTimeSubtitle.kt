/*
 * Builds display strings for a time-only reminder from an AlarmTime, mostly by delegating to
 * ReminderDisplayUtils with the isTimeRelative flag. The toText variants give the full subtitle.
 * buildSubtitle post-processes toText by cutting a leading relative day label and, for repeating
 * alarms, appending the recurrence text. getDateAndTimeSubtitle formats date and time itself from
 * remindTime. No mutable state is kept, so the methods can be called in any order.
 */
package app.reminder.subtitle

import android.content.Context
import android.content.res.Configuration
import android.text.format.DateFormat
import android.text.format.DateUtils
import app.calendar.notify.DateNotifyUtils
import app.text.locale.LocaleUtils
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import java.util.Calendar
import java.util.Locale

/**
 * Subtitle implementation for time-based alarms.
 */
class AlarmTimeSubtitle(
    private val context: Context,
    private val alarm: AlarmTime,
    private val isTimeRelative: Boolean,
) : Subtitle {
    override fun getSubtitle(config: Configuration?, locale: Locale?): String {
        // Without both a configuration and a locale, the default-context text from toText is used
        // instead of the configuration-aware one.
        if (config == null || locale == null) return toText()
        return ReminderDisplayUtils.getAlarmSubtitle(context, alarm, config, locale)
    }

    override fun toText(): String =
        ReminderDisplayUtils.getAlarmSubtitleFull(
            context, alarm, isTimeRelative, false, ""
        )

    override fun toText(showSeconds: Boolean): String =
        ReminderDisplayUtils.getAlarmSubtitleWithAddedText(
            context, alarm, isTimeRelative, showSeconds, isTimeRelative, ""
        )

    override fun getText(): String = buildSubtitle(false, false)

    override fun getRepeatText(showSeconds: Boolean): String = buildSubtitle(showSeconds, true)

    override fun getDisplayText(
        repeatDurationType: String,
        showSeconds: Boolean,
        isDateOnly: Boolean,
    ): Triple<String?, String?, String?> {
        val exclusion = ReminderDisplayUtils.getExclusionText(context, alarm)
        // The third element is always null because a time-only alarm has no place or occasion
        // part.
        return Triple(toText(showSeconds), exclusion, null)
    }

    override fun buildText(config: Configuration?, locale: Locale?): String = toText()
    override fun getDisplayText(): String = ReminderDisplayUtils.getAlarmSubtitleFull(context, alarm, isTimeRelative, false, "")
    override fun getDateAndTimeSubtitle(): String {
        // Date and time joined by the list separator.
        var subtitle: String
        val remindTime = alarm.remindTime
        val cal = Calendar.getInstance()
        cal.timeInMillis = remindTime
        val date = DateNotifyUtils.formatDayLabel(context, cal.timeInMillis, true, false)
        val listSeparator = ReminderDisplayUtils.getListSeparator()
        val time = DateFormat.getTimeFormat(context).format(cal.time)

        // Spanish puts the time before the date; every other locale puts the date first.
        subtitle = if (LocaleUtils.isSpanish()) {
            "$time$listSeparator$date"
        } else {
            "$date$listSeparator$time"
        }

        // With time equal to now and day resolution, this yields the platform's localized label
        // for today. When the date part is that label, only the time survives. For Spanish that is
        // the text before the first separator, otherwise the text after it. With a ", " separator,
        // "Today, 9:00 AM" becomes "9:00 AM".
        val relativeTime = DateUtils.getRelativeTimeSpanString(
            0L, 0L, DateUtils.DAY_IN_MILLIS
        ).toString()
        if (subtitle.contains(relativeTime)) {
            val separator = ReminderDisplayUtils.getListSeparator()
            subtitle = if (LocaleUtils.isSpanish()) {
                val index = subtitle.indexOf(separator)
                subtitle.substring(0, index)
            } else {
                val index = subtitle.indexOf(separator)
                val startIndex = index + separator.length
                subtitle.substring(startIndex)
            }
        }
        return subtitle
    }
    /**
     * Differs from toText() in the getAlarmSubtitleFull$default mask, 128 instead of 224: timeOnly (false) and nextDay (true) are passed.
     */
    override fun getAccessibleSubtitle(): String = ReminderDisplayUtils.getAlarmSubtitleFull(context, alarm, isTimeRelative, false, "", false, true)
    /**
     * Differs from toText() in passing timeOnly = true (the $default mask 192): the time alone.
     */
    override fun getTitleSubtitle(): String = ReminderDisplayUtils.getAlarmSubtitleFull(context, alarm, isTimeRelative, false, "", true)
    override fun getPlaceText(): String = toText()

    /**
     * Starts from toText. showSeconds false enables stripping the relative day label. isTimeOnly
     * true, passed by getRepeatText but not by getText, adds recurrence text for repeating alarms.
     */
    fun buildSubtitle(showSeconds: Boolean, isTimeOnly: Boolean): String {
        var subtitle = toText()
        val remindTime = alarm.remindTime
        var datePart: String? = null
        if (!showSeconds) {
            // Only yesterday, today and tomorrow get a relative day label
            if (DateUtils.isToday(remindTime) ||
                DateUtils.isToday(86400000 + remindTime) ||
                DateUtils.isToday(remindTime - 86400000)
            ) {
                // 0x5265c00L equals 86400000, one day, so the label comes at day resolution. The
                // checks above match remindTime today, yesterday (one day later is today) or
                // tomorrow (one day earlier is today).
                datePart = DateUtils.getRelativeTimeSpanString(
                    remindTime, System.currentTimeMillis(), 0x5265c00L
                ).toString()
            }
            // The label is assumed to lead the subtitle, so everything up to and including the
            // first separator for the default language is dropped. "Tomorrow, 8:00 AM" becomes
            // "8:00 AM".
            if (datePart != null && subtitle.contains(datePart)) {
                val sep = ReminderDisplayUtils.getListSeparatorForLanguage(Locale.getDefault().getLanguage())
                subtitle = subtitle.substring(
                    subtitle.indexOf(sep) + sep.length
                )
            }
        }
        // A null rrule is treated as empty. The first character is lowercased so the rule reads
        // mid-sentence, turning "Every day" into "8:00 AM, every day" when the separator is ", ".
        return if (alarm.repeatType > 0 && isTimeOnly) {
            val sep = ReminderDisplayUtils.getListSeparatorForLanguage(Locale.getDefault().getLanguage())
            val rrule = AlarmTimeUtils.getRRuleDisplayText(
                context, alarm.rrule ?: "", alarm.alertTime
            )
            // Lowercase the first character
            val display = if (rrule.isNotEmpty()) {
                val first = rrule[0].toString().lowercase()
                val rest = if (rrule.length > 1) rrule.substring(1) else ""
                first + rest
            } else {
                rrule
            }
            subtitle + sep + display
        } else {
            subtitle
        }
    }
}
