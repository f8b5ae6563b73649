/*
 * Logs a failed location lookup and overwrites the start-driving latitude and longitude with
 * -999.0. It uses the same file and keys that StartDrivingLocationSaver writes on success, so a
 * failed lookup replaces any earlier position. It also receives the result of leaving a group and
 * only logs it; the two roles share no state.
 */
package app.parking.location

import appcontext.AppContextHolder
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import com.google.android.gms.tasks.OnFailureListener as LocationFailureCallback
import app.log2.AppLogger
import moneta.parcel.ErrorLogger

import android.content.Context
class LocationFailureHandler() :
    LocationFailureCallback,
    GroupApi.GroupResultCallback<BooleanResult> {
    override fun onFailure(ex: Exception) {
        val message = "[saveStartDrivingLocation] location not found: $ex"
        val TAG = "ParkingUtils"
        AppLogger.logWarn(TAG, message)
        val err = -999.0f

        // store -999.0 into prefs at "startDrivingLatitude"
        val ctxLat = AppContextHolder.getContext()
        val prefsLat = ctxLat.getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
        val editorLat = prefsLat.edit()
        editorLat.putFloat("startDrivingLatitude", err.toFloat())
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editorLat.apply()

        // store -999.0 into prefs at "startDrivingLongitude"
        val ctxLon = AppContextHolder.getContext()
        val prefsLon = ctxLon.getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
        val editorLon = prefsLon.edit()
        editorLon.putFloat("startDrivingLongitude", err.toFloat())
        editorLon.apply()
    }

    override fun onResult(p0: BooleanResult) {
        val result = p0 as BooleanResult
        val status = result.status

        // Status code 1 is the only success case and returns after an info log; every other code
        // reaches ErrorLogger with the status message.
        if (status.code == 1) {
            AppLogger.logInfo("MainListPresenter", "group leave successful")
            return
        }

        ErrorLogger.logError("failed to leave group : ", status.message, "MainListPresenter")
    }
}
