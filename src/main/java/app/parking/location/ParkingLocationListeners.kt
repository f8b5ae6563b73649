package app.parking.location

import android.content.Context
import android.content.Intent
import android.location.Location
import app.log2.AppLogger
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Sends the parking notification event with the place it was parked at, in the coordinate extras
 * ReminderNotificationReceiver reads.
 */
class LocationSuccessListener(private val context: Context, private val intent: Intent) : OnSuccessListener<Any?> {
  override fun onSuccess(result: Any?) {
    val location = result as? Location
    if (location != null) {
      intent.putExtra("bundle_key_latitude", location.latitude)
      intent.putExtra("bundle_key_longitude", location.longitude)
    }
    AppLogger.info("ParkingUtils", "[showParkingNotification] location found")
    context.sendBroadcast(intent)
  }
}

/** Without a location the event is still sent, with no location attached. */
class LocationFailureListener(private val context: Context, private val intent: Intent) : OnFailureListener {
  override fun onFailure(e: Exception) {
    AppLogger.warn("ParkingUtils", "[showParkingNotification] location not found: $e")
    context.sendBroadcast(intent)
  }
}
