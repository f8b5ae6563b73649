/*
 * Produces subtitles for a car-occasion reminder. Nearly every method funnels into
 * getSubtitle(null, null), meaning ReminderDisplayUtils.getOccasionText with no configuration.
 * getPlaceText alone uses the occasion-with-time text, and getSubtitleWithDuration adds a
 * parenthesised duration.
 */
package app.reminder.subtitle

import android.content.Context
import android.content.res.Configuration
import com.samsung.android.app.reminder.model.type.AlarmOccasionCar
import java.util.Locale

/**
 * Subtitle implementation for car occasion alarms.
 */
class OccasionCarSubtitle(
    private val context: Context,
    private val alarm: AlarmOccasionCar,
) : Subtitle {
    /**
     * The locale argument is never passed on, and config may be null.
     */
    override fun getSubtitle(config: Configuration?, locale: Locale?): String =
        ReminderDisplayUtils.getOccasionText(context, alarm, config)

    override fun toText(): String = getSubtitle(null, null)
    override fun toText(showSeconds: Boolean): String = toText()
    override fun getText(): String = toText()
    /**
     * The duration is appended without a leading space, so "Weekly" gives "<text>(Weekly)". An
     * empty string adds nothing.
     */
    override fun getSubtitleWithDuration(repeatDurationType: String): String =
        toText() + if (repeatDurationType.isEmpty()) "" else "($repeatDurationType)"

    override fun getRepeatText(showSeconds: Boolean): String = toText()
    override fun buildText(config: Configuration?, locale: Locale?): String = toText()
    override fun getDisplayText(): String = toText()
    override fun getPlaceText(): String =
        ReminderDisplayUtils.getOccasionWithTimeText(context, alarm)

    override fun getDateAndTimeSubtitle(): String = toText()
    override fun getAccessibleSubtitle(): String = toText()
    override fun getTitleSubtitle(): String = toText()
}
