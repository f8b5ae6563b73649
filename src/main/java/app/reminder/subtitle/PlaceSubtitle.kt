package app.reminder.subtitle

import com.samsung.android.app.reminder.R

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import app.log2.ResourceUtils
import app.parcel4.TextJoiner
import com.samsung.android.app.reminder.model.type.AlarmPlace
import java.util.Locale

/**
 * Subtitle implementation for place-based alarms.
 */
class PlaceSubtitle(
    private val context: Context,
    private val alarm: AlarmPlace,
) : Subtitle {
    /**
     * Only config reaches the transition text; the locale argument is not used.
     */
    override fun getSubtitle(config: Configuration?, locale: Locale?): String =
        ReminderDisplayUtils.getPlaceTransitionText(context, alarm, config)

    override fun defaultSubtitle(): String = getSubtitle(null, null)
    override fun getDetailedSubtitle(showSeconds: Boolean): String = defaultSubtitle()
    override fun getShortSubtitle(): String = defaultSubtitle()
    /**
     * An empty duration type adds nothing. Otherwise it is appended in parentheses with no space.
     */
    override fun getSubtitleWithDuration(repeatDurationType: String): String =
        defaultSubtitle() + if (TextUtils.isEmpty(repeatDurationType)) "" else "($repeatDurationType)"

    override fun getRelativeSubtitle(showSeconds: Boolean): String = defaultSubtitle()

    /**
     * Produces three forms. The first is a profile label with the stored address. The second is
     * the bare address. The third is the place of interest followed by the address in parentheses.
     */
    override fun getLocalizedSubtitle(config: Configuration?, locale: Locale?): String {
        // Transition type 1 selects the leaving wording; any other value selects the arriving
        // wording.
        val transition =
            if (alarm.getTransitionType() == 1) R.string.place_reminder_conversation_subtitle_when_leaving_starring_place
            else R.string.place_reminder_conversation_subtitle_when_arriving_starring_place
        val profile = alarm.getUnifiedProfileType()
        val poi = alarm.getPlaceOfInterest()
        val lat = alarm.getLatitude()
        val lon = alarm.getLongitude()
        val address = alarm.getAddress()
        val fallback = address
        // This is the stored address when the lookup fails or finds nothing. It may be null.
        val address2 = AddressFormatter.lookupAddress(context, lat, lon, fallback)
        // Profile types 1–3 and 5 show the profile label. The address in parentheses is the stored
        // one, not the looked-up one.
        return if ((profile in 1..3) || profile == 5) {
            TextJoiner.concatenate(
                ResourceUtils.getFormattedStringWithConfig(
                    context, config, transition,
                    ReminderDisplayUtils.getUnifiedProfileLabel(context, alarm, profile, config)
                ), " (", alarm.getAddress(), ")"
            )
        } else if (poi.isNullOrEmpty() ||
            poi.startsWith(context.getResources().getString(R.string.places_label_currentLocation_text)) ||
            poi == address2
        ) {
            // The place of interest adds nothing here because it is empty, a current-location
            // label, or the same as the address. So only the address is shown.
            ResourceUtils.getFormattedStringWithConfig(context, config, transition, address2)
        } else {
            TextJoiner.concatenate(
                ResourceUtils.getFormattedStringWithConfig(context, config, transition, poi), " (",
                address2, ")"
            )
        }
    }

    override fun getContentDescription(): String = defaultSubtitle()

    override fun getTimedSubtitle(): String =
        ReminderDisplayUtils.getPlaceTransitionWithTimeText(context, alarm)

    override fun getDateAndTimeSubtitle(): String = defaultSubtitle()

    override fun getAccessibleSubtitle(): String = defaultSubtitle()
    override fun getTitleSubtitle(): String = defaultSubtitle()
}
