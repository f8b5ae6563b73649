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
     * Only config reaches the occasion text; the locale argument is not used.
     */
    override fun getSubtitle(config: Configuration?, locale: Locale?): String =
        ReminderDisplayUtils.getOccasionText(context, alarm, config)

    /**
     * Passes a null config, so the text uses the context's own configuration. Most variants below
     * return this same text.
     */
    override fun defaultSubtitle(): String = getSubtitle(null, null)
    override fun getDetailedSubtitle(showSeconds: Boolean): String = defaultSubtitle()
    override fun getShortSubtitle(): String = defaultSubtitle()
    /**
     * An empty duration type adds nothing. Otherwise it is appended in parentheses with no space,
     * e.g. "daily" gives "...(daily)".
     */
    override fun getSubtitleWithDuration(repeatDurationType: String): String =
        defaultSubtitle() + if (repeatDurationType.isEmpty()) "" else "($repeatDurationType)"

    override fun getRelativeSubtitle(showSeconds: Boolean): String = defaultSubtitle()
    override fun getLocalizedSubtitle(config: Configuration?, locale: Locale?): String = defaultSubtitle()
    override fun getContentDescription(): String = defaultSubtitle()
    /**
     * This is the only variant that includes the alarm time.
     */
    override fun getTimedSubtitle(): String =
        ReminderDisplayUtils.getOccasionWithTimeText(context, alarm)

    override fun getDateAndTimeSubtitle(): String = defaultSubtitle()
    override fun getAccessibleSubtitle(): String = defaultSubtitle()
    override fun getTitleSubtitle(): String = defaultSubtitle()
}
