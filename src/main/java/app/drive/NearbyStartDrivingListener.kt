/*
 * Starts parking handling for a received location fix unless the fix lies within 100 metres of the
 * stored start-driving point. The saved latitude and longitude come from the engine preferences,
 * where the default -999 means absent. If either coordinate is absent, the distance check is
 * skipped and parking still starts.
 */
package app.drive

import android.location.Location
import app.log2.Logger2
import app.parking.location.ParkingHandler
import app.prefs.ContextEnginePrefs
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Listener that starts parking handling unless the current location
 * is near the last start driving location.
 */
class NearbyStartDrivingListener : OnSuccessListener<Location> {
    override fun onSuccess(location: Location) {
        Logger2.logInfo("DriveContextHandler", "handleStartParking")
        // Both coordinates must be stored; -999 lies outside any valid latitude or longitude, so
        // it cannot collide with a real saved point.
        if (ContextEnginePrefs.getContextEnginePrefs().getFloat("startDrivingLatitude", -999.0f) == -999.0f
            || ContextEnginePrefs.getContextEnginePrefs().getFloat("startDrivingLongitude", -999.0f) == -999.0f
        ) {
            Logger2.logWarn("ParkingUtils", "[isNearbyStartDriving] lastStartDrivingLocation not found")
        } else {
            val lat = ContextEnginePrefs.getContextEnginePrefs().getFloat("startDrivingLatitude", -999.0f).toDouble()
            val lon = ContextEnginePrefs.getContextEnginePrefs().getFloat("startDrivingLongitude", -999.0f).toDouble()
            val latitude = location.latitude
            val longitude = location.longitude
            val latDistance = Math.toRadians(latitude - lat)
            val lonDistance = Math.toRadians(longitude - lon)
            // Haversine distance in kilometers
            val a = sin(latDistance / 2).pow(2.0) + (cos(Math.toRadians(lat)) * cos(
                Math.toRadians(latitude)
            ) * sin(lonDistance / 2).pow( 2.0))
            val c = 2 * asin(sqrt(a))
            // 6372.8 is the Earth radius in km, so d is in kilometres; a 0.001° latitude step
            // gives c ≈ 1.745e-5 and d ≈ 0.111 km, which is not skipped.
            val d = 6372.8 * c
            Logger2.logInfo("ParkingUtils", "[isNearbyStartDriving] d: $d")

            if (d < 0.1) {
                Logger2.logWarn("DriveContextHandler", "[handleStartParking] Skipped by nearby start driving")
                return
            }
        }

        ParkingHandler.startParking()
    }
}
