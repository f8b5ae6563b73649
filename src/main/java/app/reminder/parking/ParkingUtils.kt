package app.reminder.parking

import android.content.Intent
import android.os.WorkSource
import android.view.View
import androidx.lifecycle.M0_2
import appcontext.AppContextHolder
import app.location.CurrentLocationParams
import app.location.LocationClientFactory
import app.log2.AppLogger
import app.parking.callback.LocationIntentCallback
import app.parking.location.ParkingLocationLambda
import app.parking.location.RequestErrorHandler
import app.parking.location.StreamCloser
import app.savedstate.SettingsBroadcastReceiver
import app.viewtree.ViewParents
import com.samsung.android.app.reminder.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

object ParkingUtils {
    @JvmStatic
    fun View.findLifecycleOwner(): M0_2? {
        // Walks up from this view through each parent and returns the first lifecycle owner stored
        // under the view-tree tag; null when no ancestor has one.
        var current: View? = this
        while (current != null) {
            val owner = current.getTag(R.id.view_tree_lifecycle_owner)
            if (owner is M0_2) {
                return owner
            }
            // A parent that is not a View ends the walk, so the search stops at the root.
            current = ViewParents.findParent(current) as? View
        }
        return null
    }

    @JvmStatic
    fun View.setLifecycleOwner(owner: M0_2?) {
        setTag(R.id.view_tree_lifecycle_owner, owner)
    }

    @JvmStatic
    fun requestCurrentLocation(intent: Intent) {
        val callback = LocationIntentCallback(intent, 1)
        AppLogger.logInfo("ParkingUtils", "[requestCurrentLocation] start")
        val appContext = AppContextHolder.getContext()
        val mainExecutor = Dispatchers.Default.asExecutor()

        // The request goes ahead if either fine or coarse permission is granted; a non-zero result
        // means denied.
        if (appContext.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0 &&
            appContext.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0
        ) {
            AppLogger.logInfo("ParkingUtils", "[requestCurrentLocation] Permission failed")
            // No location permission: hand control back to the callback right away
            mainExecutor.execute(callback::invoke)
            return
        }

        // Values are passed positionally, so the argument order must match the
        // CurrentLocationParams constructor.
        val locationRequest = CurrentLocationParams(
            15000L,
            0,
            102,
            5000L,
            false,
            0,
            null,
            WorkSource(null),
            null
        )
        val locationClient = LocationClientFactory.create(AppContextHolder.getContext())
        val settingsBuilder = SettingsBroadcastReceiver.create()
        settingsBuilder.locationRequest = com.google.android.gms.internal.location.f(locationRequest)
        settingsBuilder.requestCode = 2415
        
        // Both listeners run on mainExecutor; success goes through the lambda wrapper and failure
        // goes straight to the callback.
        val locationTask = locationClient.c(0, settingsBuilder.build())
        
        val lambda = ParkingLocationLambda(callback, 0)
        locationTask.addOnSuccessListener(mainExecutor, RequestErrorHandler(lambda))
        
        locationTask.addOnFailureListener(mainExecutor, StreamCloser(callback))
    }
}
