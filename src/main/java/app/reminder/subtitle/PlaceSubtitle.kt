/*
 * Produces subtitles for a place-based reminder. Most methods route through getSubtitle with no
 * configuration, meaning ReminderDisplayUtils.getPlaceTransitionText. buildText instead assembles
 * a leaving or arriving sentence from the profile type, the point of interest and an address from
 * a synchronous Geocoder lookup via AddressFormatter.lookupAddress.
 */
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
    override fun getSubtitle(config: Configuration?, locale: Locale?): String =
        ReminderDisplayUtils.getPlaceTransitionText(context, alarm, config)

    override fun toText(): String = getSubtitle(null, null)
    override fun toText(showSeconds: Boolean): String = toText()
    override fun getText(): String = toText()
    /**
     * The duration is appended without a space, and only when the string is non-empty.
     */
    override fun getSubtitleWithDuration(repeatDurationType: String): String =
        toText() + if (TextUtils.isEmpty(repeatDurationType)) "" else "($repeatDurationType)"

    override fun getRepeatText(showSeconds: Boolean): String = toText()

    /**
     * A transitionType of 1 selects the leaving wording; every other value selects arriving.
     */
    override fun buildText(config: Configuration?, locale: Locale?): String {
        val transition =
            if (alarm.transitionType == 1) R.string.place_reminder_conversation_subtitle_when_leaving_starring_place
            else R.string.place_reminder_conversation_subtitle_when_arriving_starring_place
        val profile = alarm.unifiedProfileType
        val poi = alarm.placeOfInterest
        val lat = alarm.latitude
        val lon = alarm.longitude
        val address = alarm.address
        val fallback = address
        // The stored address is the fallback whenever reverse geocoding gives nothing or fails.
        val address2 = AddressFormatter.lookupAddress(context, lat, lon, fallback)
        // Profile types 1, 2, 3 and 5 use the profile label in the sentence, with the stored
        // address, not the geocoded one, in parentheses.
        return if ((profile in 1..3) || profile == 5) {
            TextJoiner.concatenate(
                ResourceUtils.getFormattedStringWithConfig(
                    context, config, transition,
                    ReminderDisplayUtils.getUnifiedProfileLabel(context, alarm, profile, config)
                ), " (", alarm.address, ")"
            )
        } else if (poi.isNullOrEmpty() ||
            poi.startsWith(context.getResources().getString(R.string.places_label_currentLocation_text)) ||
            poi == address2
        ) {
            ResourceUtils.getFormattedStringWithConfig(context, config, transition, address2)
        } else {
            // Otherwise the point of interest fills the sentence and the geocoded address follows
            // in parentheses.
            TextJoiner.concatenate(
                ResourceUtils.getFormattedStringWithConfig(context, config, transition, poi), " (",
                address2, ")"
            )
        }
    }

    override fun getDisplayText(): String = toText()

    override fun getPlaceText(): String =
        ReminderDisplayUtils.getPlaceTransitionWithTimeText(context, alarm)

    override fun getDateAndTimeSubtitle(): String = toText()

    override fun getAccessibleSubtitle(): String = toText()
    override fun getTitleSubtitle(): String = toText()
}
