/*
 * Saves a reminder at a predefined named place. The place name is mapped to a profile type and
 * that type's location is read from the unified profile. If there is no location or no
 * coordinates, the reminder is saved without location data and with reason -4. Otherwise the
 * location bundle gets a transition type and is saved.
 */
package app.reminder.location

import android.content.Context
import android.os.Bundle
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationSuggestionController
import saver.ReminderSaver
import app.log3.WelnetixUtils
import callbacks.ReminderCallback

class PredefinedPlaceHandler : LocationHandler() {

    override fun handle(context: Context, bundle: Bundle, callback: ReminderCallback) {
        // The bundle string is mapped by WelnetixUtils; a missing key passes null to it.
        val profileType = WelnetixUtils.placeToProfileType(bundle.getString("CreateReminderNamedPlace"))

        WelnetixUtils.logInfo("[CREATE/EDIT REMINDER HANDLER] UP Predefined Place Name case")
        WelnetixUtils.logDebugIfEnabled("[CREATE/EDIT REMINDER HANDLER] UP Type: $profileType")

        // The lookup is by profile type, not by name as in CustomPlaceNameHandler.
        val location = LocationSuggestionController.getHomeDataFromUnifiedProfile(context, profileType)

        if (location == null || location.coordinates == null) {
            WelnetixUtils.logWarning("[CREATE/EDIT REMINDER HANDLER] Failed get location data from unified profile")
            bundle.putInt("SaveErrorReason", -4)
            return ReminderSaver.save(context, bundle, null, callback)
        }

        // save runs inside apply, so it receives the location bundle after the transition type is
        // added.
        location.toBundle().apply {
            putInt(
                "bundle_key_transition",
                WelnetixUtils.toTransitionType(bundle.getString("CreateReminderInAndOut"))
            )
            ReminderSaver.save(context, bundle, this, callback)
        }
    }
}
