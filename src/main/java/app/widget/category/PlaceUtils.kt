package app.widget.category

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.log2.AppLogger
import com.samsung.android.app.calendar.commonlocationpicker.Constants
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationSuggestionController
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.ConditionSAPlace
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils

/**
 * Place conditions and place presets: whether the device offers them, the user's saved places
 * (home, office, car, other) as preset places, and launching pickers without crashing when nothing
 * handles the intent.
 */
object PlaceUtils {
    private const val TAG = "PlaceUtils"

    /** Place conditions need the map and location services of Google Play. */
    @JvmStatic
    fun isPlaceSupported(context: Context): Boolean = !FeatureUtils2.isGoogleServiceUnavailable(context)

    @JvmStatic
    fun isSupported(context: Context): Boolean = isPlaceSupported(context)

    /** The place preset setting (on unless the user turned it off) on a device with place support. */
    @JvmStatic
    fun isPlacePresetEnabled(context: Context): Boolean {
        return isPlaceSupported(context) &&
            context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
                .getBoolean("settings_place_preset", true)
    }

    /** Any location access granted and the device's location switched on. */
    @JvmStatic
    fun isLocationAvailable(context: Context?): Boolean = AddUtils.isLocationAvailable(context, false)

    /**
     * The user's saved places with coordinates, as the places presets are made from. Without any, one
     * "default_location" place stands in; "current_location" always comes last, its coordinates
     * filled in once a fix arrives.
     */
    @JvmStatic
    fun getLocationSuggestions(context: Context): List<ConditionSAPlace> {
        val places = ArrayList<ConditionSAPlace>()
        for (item in LocationSuggestionController.getAllLocationSuggestionData(context, true)) {
            val coordinates = item.coordinates ?: continue
            places.add(
                ConditionSAPlace(
                    item.extra.getString("SUGGESTION_KEY", "") ?: "",
                    item.extra.getInt("CATEGORY", 0),
                    coordinates.latitude,
                    coordinates.longitude,
                    item.address ?: "",
                    "",
                    item.name ?: ""
                )
            )
        }
        if (places.isEmpty()) {
            places.add(ConditionSAPlace("default_location", 1, 0.0, 0.0, "", "", context.getString(R.string.pick_location)))
        }
        val currentLocation = context.getString(R.string.on_my_location)
        places.add(ConditionSAPlace("current_location", 0, 0.0, 0.0, currentLocation, "", currentLocation))
        return places
    }

    /** The places the presets of the add screen are loaded for. */
    @JvmStatic
    fun getPresetIds(context: Context): List<ConditionSAPlace> = getLocationSuggestions(context)

    /**
     * Asks for the saved places the presets come from. They are read from the places provider on
     * the device, so the answer comes at once: success when the provider is there (result 0),
     * otherwise failure (result -1).
     */
    @JvmStatic
    fun requestPlacePreset(context: Context, callback: (Boolean, Int) -> Unit) {
        val authority = Constants.LOCATION_URI.authority
        val available = authority != null && context.packageManager.resolveContentProvider(authority, 0) != null
        AppLogger.logInfo(TAG, "requestPlacePreset available: $available")
        callback(available, if (available) 0 else -1)
    }

    /** Starts the activity for a result; a missing handler is logged instead of thrown. */
    @JvmStatic
    fun startActivityForResultSafely(activity: Activity?, intent: Intent?, requestCode: Int) {
        if (activity == null || intent == null) {
            AppLogger.logError(TAG, "startActivityForResultSafely: no activity or intent")
            return
        }
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            AppLogger.logError(TAG, "startActivityForResultSafely: " + e.message)
        }
    }
}
