/*
 * Saves the coordinates of a found location as the start-driving position, writing latitude and
 * longitude as floats to the private preferences keys that LocationFailureHandler fills with
 * -999.0 on failure. As an ActionCallback, its completion is only logged.
 */
package app.parking.location

import android.content.Context
import android.location.Location
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.google.android.gms.tasks.OnSuccessListener as LocationSuccessCallback
import app.log2.AppLogger

class StartDrivingLocationSaver() :
    LocationSuccessCallback<Any?>,
    ActionCallback {

    override fun onSuccess(p0: Any?) {
        // The argument must be a non-null Location; anything else throws before any preference is
        // written.
        val location = p0 as Location
        AppLogger.logInfo("ParkingUtils", "[saveStartDrivingLocation]")

        // startDrivingLatitude
        val latitude = location.getLatitude()
        val ctxLatitude = AppContextHolder.getContext()
        val prefsLatitude = ctxLatitude.getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
        val editorLatitude = prefsLatitude.edit()
        // Narrowing the Double to Float rounds it: near 37 degrees the float step is 2^-18, about
        // 3.8e-6 degrees.
        editorLatitude.putFloat("startDrivingLatitude", latitude.toFloat())
        editorLatitude.apply()

        // startDrivingLongitude
        val longitude = location.getLongitude()
        val ctxLongitude = AppContextHolder.getContext()
        val prefsLongitude = ctxLongitude.getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
        val editorLongitude = prefsLongitude.edit()
        editorLongitude.putFloat("startDrivingLongitude", longitude.toFloat())
        editorLongitude.apply()
    }

    override fun onComplete() {
        AppLogger.logError("MainListPresenter", "onFailed")
    }
}
