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
import app.subtitle.SubtitleFactory
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.Dates
import java.util.Locale

/**
 * Subtitle for combined Dates+Place/Occasion alarms.
 *
 * Format:
 *   "{relative date} : {place/occasion}"
 *   e.g., "Today : Home", "Tomorrow : Airport"
 */
class CombinedSubtitle(
    private val context: Context,
    private val dates: Dates,
    private val place: AlarmPlace?,
    private val occasion: AlarmOccasion?
) : Subtitle {

    /**
     * Subtracts the default zone's raw offset, which leaves out daylight saving. In a UTC+9 zone,
     * 32,400,000 ms is taken off. The value is fixed at construction, so a later change of the
     * default zone is not picked up.
     */
    private val utcStartTime = dates.startTime - TimeZone.getDefault().rawOffset

    override fun getDisplayText(): String {
        val dateText = DateNotifyUtils.formatDayLabel(context, utcStartTime, false, false)
        return dateText
    }

    override fun getTitleSubtitle(): String {
        // Place wins when both are set. If both place and occasion are null, the !! throws, so at
        // least one must be present.
        val placeText = if (place != null) place.address else occasion!!.occasionName
        return StringUtils.append(context.resources.getString(R.string.notification_title_id), " : $placeText")
    }

    /**
     * Returns the date followed by the place/occasion text of the matching subtitle.
     */
    override fun toText(): String {
        val dateText = DateNotifyUtils.formatDayLabel(context, utcStartTime, false, false)
        // Get place/occasion part from appropriate subtitle class
        val alarm: Alarm? = place ?: occasion
        // The place/occasion text comes from the subtitle the factory builds for that alarm alone,
        // so it matches how that alarm is shown by itself.
        val placeText = SubtitleFactory.Companion.createSubtitleFor(context, alarm, false).toText()
        return "$dateText : $placeText"
    }

    /**
     * Returns date text with locale-aware formatting, followed by the place/occasion.
     */
    override fun getSubtitle(config: Configuration?, locale: Locale?): String {
        // A missing config or locale falls back to the default-locale date with the raw address or
        // occasion name.
        if (config == null || locale == null) {
            // Fallback to non-locale-aware version
            val dateText = DateNotifyUtils.formatDayLabel(context, utcStartTime, false, false)
            val placeText = if (place != null) place.address else occasion!!.occasionName
            return "$dateText : $placeText"
        }

        val now = Calendar.getInstance(locale)
        now.timeInMillis = System.currentTimeMillis()

        val day = Calendar.getInstance(locale)
        day.timeInMillis = utcStartTime

        // Get date part with locale-aware formatting
        val datePart = when {
            DateUtils.isToday(utcStartTime) -> ResourceUtils.getStringWithConfig(context, config, R.string.today)
            // The start plus one day landing on today means the start was yesterday. Today is
            // checked first, so these branches never overlap.
            DateUtils.isToday(utcStartTime + DateUtils.DAY_IN_MILLIS) -> ResourceUtils.getStringWithConfig(context, config, R.string.yesterday)
            // The start minus one day landing on today means tomorrow.
            DateUtils.isToday(utcStartTime - DateUtils.DAY_IN_MILLIS) -> ResourceUtils.getStringWithConfig(context, config, R.string.tomorrow)
            else -> {
                val currentYear = now.get(Calendar.YEAR)
                // Only the year is compared, so a date in the current year drops the year from its
                // format.
                if (currentYear != day.get(Calendar.YEAR)) {
                    DateNotifyUtils.formatDateWithYear(locale, utcStartTime, false, false)
                } else {
                    DateNotifyUtils.formatDateWithoutYear(locale, utcStartTime, false, false)
                }
            }
        }

        // Get place/occasion part
        val placeText = if (place != null) place.address else occasion!!.occasionName

        return "$datePart : $placeText"
    }

    /**
     * Returns the date text with the place/occasion appended as " : {place/occasion}".
     */
    override fun toText(hasRepeat: Boolean): String {
        val extraText = if (place != null) place.address else occasion!!.occasionName
        val suffix = " : $extraText"

        return ReminderDisplayUtils.getDateWithAddedText(
            context,
            utcStartTime,
            hasRepeat,
            false,
            suffix
        )
    }

    /**
     * This and the following overrides ignore their arguments and return the same text as
     * toText().
     */
    override fun buildText(config: Configuration?, locale: Locale?): String {
        return toText()
    }

    override fun getRepeatText(withTimeAppended: Boolean): String {
        return toText()
    }

    override fun getPlaceText(): String {
        return toText()
    }

    override fun getDateAndTimeSubtitle(): String {
        return toText()
    }

    override fun getText(): String {
        return toText()
    }

    override fun getAccessibleSubtitle(): String {
        return toText()
    }

    /**
     * Returns Triple(dateOnly, exceptionSummary, addressText).
     *
     * @return Triple where:
     *   - first: date only
     *   - second: exception summary, or null when the feature is not enabled
     *   - third: place/occasion address text (can be null)
     */
    override fun getDisplayText(repeatDurationType: String, hasRepeat: Boolean, hasExceptionAlarm: Boolean): Triple<String?, String?, String?> {
        // Date part only
        val datePart = ReminderDisplayUtils.getDateWithAddedText(
            context,
            utcStartTime,
            hasRepeat,
            hasExceptionAlarm,
            ""
        )

        // Exception summary handling
        val exceptionSummary = if (!HolidayHelper.isHolidayFeatureEnabled(context)) {
            // The exception summary stays null unless the holiday feature is on, even when
            // exception alarms exist.
            null
        } else {
            ReminderDisplayUtils.getExclusionSummary(dates.rrule, dates, context)
        }

        // Place/occasion part only
        val addressText = ReminderDisplayUtils.getPlaceOrOccasionText(context, place, occasion, null, repeatDurationType)

        return Triple(datePart, exceptionSummary, addressText)
    }
}
