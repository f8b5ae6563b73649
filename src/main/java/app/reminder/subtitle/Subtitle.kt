package app.reminder.subtitle

import android.content.res.Configuration
import java.util.Locale

/**
 * The text a reminder's condition (time, dates, place, occasion) shows under its title, in the
 * forms the list, widgets, notifications and templates ask for. SubtitleFactory picks the
 * implementation for a reminder or alarm.
 */
interface Subtitle {
    /** The usual subtitle, e.g. "Today, 10:00" or "Arriving at Home". */
    fun toText(): String

    /**
     * The subtitle with its extra flag: for a time, whether the relative day is stripped; for
     * dates, whether today is labelled as such.
     */
    fun toText(flag: Boolean): String

    /** The subtitle without a leading yesterday/today/tomorrow label. */
    fun getText(): String

    /** The subtitle followed by the recurrence text when the alarm repeats. */
    fun getRepeatText(flag: Boolean): String

    /** The text read out for the item (content description). */
    fun getDisplayText(): String

    /** The subtitle with the place or occasion's during period, where it has one. */
    fun getPlaceText(): String

    fun getTitleSubtitle(): String

    fun getDateAndTimeSubtitle(): String

    fun getAccessibleSubtitle(): String

    /** The subtitle resolved in the given configuration and locale; null ones fall back to toText. */
    fun getSubtitle(config: Configuration?, locale: Locale?): String

    /** The subtitle for a conversation or export, in the given configuration and locale. */
    fun buildText(config: Configuration?, locale: Locale?): String

    /** toText with a repeat duration type appended in parentheses where it applies. */
    fun getSubtitleWithDuration(repeatDurationType: String): String = toText()

    /**
     * The subtitle split in three parts: the time or date text, the exclusion summary and the
     * place or occasion text (each may be null).
     */
    fun getDisplayText(
        repeatDurationType: String,
        flag: Boolean,
        hasExceptionAlarm: Boolean,
    ): Triple<String?, String?, String?> = Triple(getSubtitleWithDuration(repeatDurationType), null, null)
}
