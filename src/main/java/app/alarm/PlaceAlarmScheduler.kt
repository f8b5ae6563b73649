/*
 * Registers a geofence for a place alarm, so the alarm receiver gets a broadcast when the device
 * crosses it. setPlaceAlarm checks location permission, clamps the stored radius level and turns
 * it into meters. It then stores the alarm id as the geofence id and builds the PendingIntent.
 * Last, it adds either a Bluetooth fence or a geopoint fence, and the geopoint fence goes through
 * one of two addGeofence overloads chosen by platform level.
 */
package app.alarm

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.SemSystemProperties
import app.device.CountryCodeUtils
import app.log2.AppLogger
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.location.SemBluetoothGeofence
import com.samsung.android.location.SemGeopointGeofence
import com.samsung.android.location.SemLocationManager
import semcompat.SemCompat

object PlaceAlarmScheduler {
    /**
     * Meters for each radius level, indexed by the clamped level, which is at least 1.
     */
    @JvmField
    val radiusLevels = intArrayOf(0, 100, 300, 500, 1000, 1500, 2000)
    @JvmField
    val radiusScales = doubleArrayOf(0.0, 0.1, 0.2, 0.3, 0.6, 0.9, 1.2)

    @JvmStatic
    public fun setPlaceAlarm(context: Context, alarm: AlarmPlace) {
        AppLogger.logInfo("PlaceAlarm", "setPlaceAlarm")

        if (PermissionUtil.getLocationPermissionLevel(context) != 0) {
            // This file name is the one PreferenceManager.getDefaultSharedPreferences opens, so
            // the flag lands in the default preferences.
            val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            prefs.edit().putBoolean("has_failed_geofence_alarm", true).apply()
            return
        }

        val transitionType = if (alarm.transitionType == 2) 2 else 1
        var radiusLevel = alarm.radius.toInt()
        // Clamping runs in order: in China the floor is raised to 2, then the level is kept within
        // 1 to 6. For example, 0 becomes 2 in China and 1 elsewhere, and 9 becomes 6.
        if (CountryCodeUtils.isChina && radiusLevel < 2) {
            radiusLevel = 2
        }
        if (radiusLevel > 6) {
            radiusLevel = 6
        }
        if (radiusLevel < 1) {
            radiusLevel = 1
        }

        // In these countries the level is a distance in miles, converted to meters.
        val countryCode = SemSystemProperties.get("ro.csc.countryiso_code")
        val usesMiles = when (countryCode) {
            "LR", "MM", "US" -> true
            else -> false
        }
        // Level 3 gives (0.3 * 1609.34).toInt() = 482 meters in those countries and
        // radiusLevels[3] = 500 meters elsewhere.
        val radius = if (usesMiles) {
            (radiusScales[radiusLevel] * 1609.34).toInt()
        } else {
            radiusLevels[radiusLevel]
        }

        AppLogger.logDebug("PlaceAlarm", "radius $radius")

        val locationManager = context.getSystemService("sec_location") as? SemLocationManager
        AppLogger.logInfo("PlaceAlarm", "setAlarm id " + alarm.id)

        val eventId = alarm.id
        alarm.geofenceId = eventId
        val intent = AccountUtils.createAlarmReceiverIntent(context)
        intent.setAction("com.samsung.android.app.reminder.action.EVENT_GEOFENCE_ALARM_DETECTED")
        intent.putExtra("reminder_uuid", alarm.reminderUuid)
        intent.putExtra("transition_type", transitionType)
        intent.putExtra("geofence_id", eventId)
        val flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        val pendingIntent = PendingIntent.getBroadcast(context, eventId, intent, flags)

        // For profile type 3 the fence is built from the locality string instead of coordinates,
        // and the method returns before any geopoint fence is made.
        if (alarm.unifiedProfileType == 3) {
            val beaconFence = SemBluetoothGeofence(
                alarm.locality,
                ("o-" + alarm.id)
            )
            if (locationManager != null) {
                locationManager.addGeofence(beaconFence, pendingIntent)
            }
            return
        }

        val geopointFence = SemGeopointGeofence(
            alarm.latitude,
            alarm.longitude,
            radius,
            ("p-" + alarm.id)
        )
        // At or above this value a one-element list goes to the list overload; below it the
        // single-fence overload is used.
        if (SemCompat.SEM_INT >= 3602) {
            if (locationManager != null) {
                val fences = listOf(geopointFence)
                locationManager.addGeofence(fences, pendingIntent)
            }
            return
        }
        if (locationManager != null) {
            locationManager.addGeofence(geopointFence, pendingIntent)
        }
    }
}
