/*
 * Saves a reminder at a place the user named, looking the name up in the unified profile. If the
 * lookup gives no location or no coordinates, the reminder is saved without location data and with
 * error reason -4. Otherwise the location's bundle gets a transition type and is saved.
 */
package app.reminder.location

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationSuggestionController
import saver.ReminderSaver
import app.log3.WelnetixUtils
import callbacks.ReminderCallback

class CustomPlaceNameHandler : LocationHandler() {

    override fun handle(context: Context, bundle: Bundle, callback: ReminderCallback) {
        WelnetixUtils.logInfo("[CREATE/EDIT REMINDER HANDLER] UP Custom Place Name case")

        val placeName = bundle.getString("CreateReminderPlaceName", "")
        // displayName is used only in the log line, which shows null rather than an empty name.
        val displayName = if (TextUtils.isEmpty(placeName)) null else placeName
        WelnetixUtils.logDebugIfEnabled("[CREATE/EDIT REMINDER HANDLER] Place Name: $displayName")

        val inAndOut = bundle.getString("CreateReminderInAndOut")
        // The raw name is passed, and it is an empty string when the bundle lacks the key.
        val location = LocationSuggestionController.getDataFromUnifiedProfile(context, placeName)

        if (location == null || location.coordinates == null) {
            WelnetixUtils.logWarning("[CREATE/EDIT REMINDER HANDLER] Failed get location data from UP")
            bundle.putInt("SaveErrorReason", -4)
            return ReminderSaver.save(context, bundle, null, callback)
        }

        // save runs inside apply, so it receives the location bundle after the transition type is
        // added.
        location.toBundle().apply {
            putInt("bundle_key_transition", WelnetixUtils.toTransitionType(inAndOut))
            ReminderSaver.save(context, bundle, this, callback)
        }
    }
}
