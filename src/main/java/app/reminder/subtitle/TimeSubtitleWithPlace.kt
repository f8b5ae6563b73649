/*
 * Builds subtitles for a reminder that pairs an AlarmTime with an AlarmPlace or an AlarmOccasion,
 * joining time text and location text with " : ". The variants differ in where the location part
 * comes from. toText asks SubtitleFactory for the place, or for the occasion when place is null.
 * toText(showSeconds) uses the raw address or occasion name. getSubtitle uses
 * ReminderDisplayUtils.getPlaceOrOccasionText under the given configuration. buildSubtitle
 * post-processes toText, and at least one of place and occasion must be non-null.
 */
package app.reminder.subtitle

import android.content.Context
import android.content.res.Configuration
import android.text.format.DateUtils
import app.subtitle.SubtitleFactory
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import java.util.Locale

/**
 * Subtitle implementation for alarms that combine a time with a
 * place or occasion.
 */
class TimeSubtitleWithPlace(
    private val context: Context,
    private val time: AlarmTime,
    private val place: AlarmPlace?,
    private val occasion: AlarmOccasion?,
    private val isTimeRelative: Boolean,
) : Subtitle {
    override fun getSubtitle(config: Configuration?, locale: Locale?): String {
        // A missing configuration or locale falls back to toText.
        if (config == null || locale == null) return toText()
        val timeStr = ReminderDisplayUtils.getAlarmSubtitle(context, time, config, locale)
        // The location suffix is added only when remindTime is positive. It is resolved through a
        // configuration context so its text matches the requested configuration.
        val suffix = if (time.remindTime > 0) {
            val ctx = context.createConfigurationContext(config)
            " : " + ReminderDisplayUtils.getPlaceOrOccasionText(ctx, place, occasion, config, "")
        } else ""
        return timeStr + suffix
    }

    override fun toText(): String {
        // Place wins over occasion. The " : " prefix travels as the extra text that
        // getAlarmSubtitleFull attaches to the time.
        val subtitle = " : " + SubtitleFactory.createSubtitle(context, place ?: occasion).toText()
        return ReminderDisplayUtils.getAlarmSubtitleFull(
            context, time, isTimeRelative, false, subtitle
        )
    }

    override fun toText(showSeconds: Boolean): String {
        // When place is null, occasion must be set, or the !! throws NullPointerException.
        val addr = if (place != null) place.address else occasion!!.occasionName
        val extra = " : $addr"
        return ReminderDisplayUtils.getAlarmSubtitleWithAddedText(
            context, time, isTimeRelative, showSeconds, false, extra
        )
    }

    override fun getText(): String = buildSubtitle(false, false)

    override fun getRepeatText(showSeconds: Boolean): String = buildSubtitle(showSeconds, true)
    override fun buildText(config: Configuration?, locale: Locale?): String =
        getSubtitle(config, locale)

    override fun getDisplayText(): String =
        ReminderDisplayUtils.getAlarmSubtitleFull(
            context, time, isTimeRelative, false, ""
        )

    /**
     * Mirrors AlarmTimeSubtitle.buildSubtitle. Only the first separator is cut, so the " :
     * location" tail stays intact.
     */
    fun buildSubtitle(showSeconds: Boolean, isTimeOnly: Boolean): String {
        var subtitle = toText()
        val remindTime = time.remindTime
        var datePart: String? = null
        if (!showSeconds) {
            // Only yesterday, today and tomorrow get a relative day label
            if (DateUtils.isToday(remindTime) ||
                DateUtils.isToday(86400000 + remindTime) ||
                DateUtils.isToday(remindTime - 86400000)
            ) {
                // 0x5265c00L is 86400000 ms, one day, so the label comes at day resolution, for
                // example "Today".
                datePart = DateUtils.getRelativeTimeSpanString(
                    remindTime, System.currentTimeMillis(), 0x5265c00L
                ).toString()
            }
            if (datePart != null && subtitle.contains(datePart)) {
                val sep = ReminderDisplayUtils.getListSeparatorForLanguage(Locale.getDefault().getLanguage())
                subtitle = subtitle.substring(
                    subtitle.indexOf(sep) + sep.length
                )
            }
        }
        return if (time.repeatType > 0 && isTimeOnly) {
            val sep = ReminderDisplayUtils.getListSeparatorForLanguage(Locale.getDefault().getLanguage())
            // Unlike the time-only subtitle, the recurrence text is appended as returned, without
            // lowercasing its first character.
            subtitle + sep +
                AlarmTimeUtils.getRRuleDisplayText(
                    context, time.rrule ?: "", time.alertTime
                )
        } else {
            subtitle
        }
    }

    override fun getDisplayText(
        repeatDurationType: String,
        showSeconds: Boolean,
        isDateOnly: Boolean,
    ): Triple<String?, String?, String?> {
        // The triple holds the time text, the exclusion text, and the place or occasion text built
        // with repeatDurationType and no configuration.
        val timeStr = ReminderDisplayUtils.getAlarmSubtitleWithAddedText(
            context, time, isTimeRelative, showSeconds, isDateOnly, ""
        )
        val exclusion = ReminderDisplayUtils.getExclusionText(context, time)
        val occation = ReminderDisplayUtils.getPlaceOrOccasionText(context, place, occasion, null, repeatDurationType)
        return Triple(timeStr, exclusion, occation)
    }

    /**
     * The remaining variants all reuse toText, so they show the time and location joined by " : ".
     */
    override fun getPlaceText(): String = toText()
    override fun getAccessibleSubtitle(): String = toText()
    override fun getDateAndTimeSubtitle(): String = toText()
    override fun getTitleSubtitle(): String = toText()
}
