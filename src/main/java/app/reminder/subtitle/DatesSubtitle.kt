package app.reminder.subtitle

import com.samsung.android.app.reminder.R

import android.content.Context
import android.content.res.Configuration
import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.text.format.DateUtils
import app.calendar.notify.DateNotifyUtils
import app.log2.ResourceUtils
import strings.StringUtils
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Dates
import java.util.Locale

class DatesSubtitle(
    private val context: Context,
    private val dates: Dates
) : Subtitle {

    /**
     * The raw offset is used, not the DST-aware offset. For UTC-5, 18,000,000 ms is added, because
     * subtracting a negative offset adds it.
     */
    private val utcStartTime = dates.startTime - TimeZone.getDefault().rawOffset

    override fun getDisplayText(): String {
        val dateText = DateNotifyUtils.formatDayLabel(context, utcStartTime, false, false)
        return "$dateText"
    }

    override fun getTitleSubtitle(): String {
        return StringUtils.append(context.resources.getString(R.string.notification_title_id), "")
    }

    override fun toText(): String {
        // Dates-only alarm has no place part, so this is the date display alone
        val shortDate = DateNotifyUtils.formatDayLabel(context, utcStartTime, false, false)
        return shortDate
    }

    /**
     * Returns date-only text (without time).
     */
    override fun getDateAndTimeSubtitle(): String {
        val dateText = DateNotifyUtils.formatDayLabel(context, utcStartTime, true, false)
        return dateText
    }

    override fun getText(): String {
        // If the alarm is for today, return empty (to be filtered out)
        if (DateUtils.isToday(utcStartTime)) {
            // An empty result marks today's alarm for callers to filter out rather than show a
            // relative date.
            return ""
        }
        return StringUtils.append(DateNotifyUtils.formatDayLabel(context, utcStartTime, true, false), "")
    }

    override fun toText(hasRepeat: Boolean): String {
        return ReminderDisplayUtils.getDateWithAddedText(
            context,
            utcStartTime,
            hasRepeat,
            false, // hasExceptionAlarm = false
            "" // No suffix for repeat date
        )
    }

    override fun getSubtitle(config: Configuration?, locale: Locale?): String {
        // A missing config or locale falls back to getPlaceText(), which uses the default
        // locale.
        if (config == null || locale == null) {
            // Fallback to non-locale-aware version
            return getPlaceText()
        }

        val now = Calendar.getInstance(locale)
        now.setTimeInMillis(System.currentTimeMillis())

        val day = Calendar.getInstance(locale)
        day.setTimeInMillis(utcStartTime)

        return when {
            // Today - use localized config
            DateUtils.isToday(utcStartTime) -> ResourceUtils.getStringWithConfig(context, config, R.string.today)

            // Yesterday - use localized config
            DateUtils.isToday(utcStartTime + DateUtils.DAY_IN_MILLIS) -> ResourceUtils.getStringWithConfig(context, config, R.string.yesterday)

            // Tomorrow - use localized config
            DateUtils.isToday(utcStartTime - DateUtils.DAY_IN_MILLIS) -> ResourceUtils.getStringWithConfig(context, config, R.string.tomorrow)

            // Other dates - use locale-aware formatting
            else -> {
                // Both calendars use the given locale but the default time zone when comparing
                // years.
                if (now.get(Calendar.YEAR) != day.get(Calendar.YEAR)) {
                    DateNotifyUtils.formatDateWithYear(locale, utcStartTime, false, false)
                } else {
                    DateNotifyUtils.formatDateWithoutYear(locale, utcStartTime, false, false)
                }
            }
        }
    }

    override fun buildText(config: Configuration?, locale: Locale?): String {
        return toText()
    }

    override fun getDisplayText(repeatDurationType: String, hasRepeat: Boolean, hasExceptionAlarm: Boolean): Triple<String?, String?, String?> {
        // Date part only (without repeat, exception, or place)
        val datePart = ReminderDisplayUtils.getDateWithAddedText(
            context,
            utcStartTime,
            hasRepeat,
            hasExceptionAlarm,
            ""
        )

        // Exception summary part
        val exceptionSummary: String? = if (!HolidayHelper.isHolidayFeatureEnabled(context)) {
            null
        } else {
            ReminderDisplayUtils.getExclusionSummary(dates.rrule, dates, context)
        }

        // Place part (can be null)
        val placePart: String? = null

        return Triple(datePart, exceptionSummary, placePart)
    }

    override fun getPlaceText(): String {
        val dateText = DateNotifyUtils.formatDayLabel(context, utcStartTime, false, false)
        return dateText
    }

    override fun getRepeatText(withTimeAppended: Boolean): String {
        val dateLine = DateNotifyUtils.formatDayLabel(context, utcStartTime, false, false)
        // The separator follows the default locale's language, not any locale passed to other
        // methods.
        val separator = ReminderDisplayUtils.getListSeparatorForLanguage(Locale.getDefault().language)
        // A null rrule is passed as an empty string. The unshifted dates.startTime is used here,
        // not utcStartTime.
        val rruleText = AlarmTimeUtils.getRRuleDisplayText(context, dates.rrule ?: "", dates.startTime)
        // Lowercase first character for proper sentence formatting
        val formattedRrule = if (rruleText.isNotEmpty()) {
            // lowercase() is locale-invariant, and only the first character changes, so "Every
            // day" becomes "every day".
            rruleText[0].toString().lowercase() + rruleText.substring(1)
        } else {
            rruleText
        }
        return "$dateLine$separator$formattedRrule"
    }

    /**
     * Returns the recurrence display text with its first character lowercased.
     */
    override fun getAccessibleSubtitle(): String {
        val rruleText = AlarmTimeUtils.getRRuleDisplayText(context, dates.rrule ?: "", dates.startTime)
        // Lowercase first character for proper sentence formatting
        return if (rruleText.isNotEmpty()) {
            rruleText[0].toString().lowercase() + rruleText.substring(1)
        } else {
            rruleText
        }
    }
}
