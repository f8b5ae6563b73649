/*
 * Helpers for a view's lifecycle owner tag and for a one-shot current-location request.
 * findLifecycleOwner walks up from a view, across disjoint view-tree parents, and returns the
 * first LifecycleOwner stored under the tag that setLifecycleOwner writes. requestCurrentLocation
 * wraps the intent in a SwitchSupplier and reports back on the main thread. It does so directly
 * when no location permission is granted, through ParkingLocationLambda on success, or by invoking
 * the callback on failure.
 */
package app.reminder.parking

import android.content.Intent
import android.os.WorkSource
import android.view.View
import androidx.lifecycle.LifecycleOwner
import appcontext.AppContextHolder
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import app.log2.AppLogger
import app.reminder.migration.SwitchSupplier
import app.parking.location.ParkingLocationLambda
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.OnFailureListener
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import com.samsung.android.app.reminder.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.Priority
import java.util.concurrent.Executor

object ParkingUtils {
    @JvmStatic
    fun View.findLifecycleOwner(): LifecycleOwner? {
        var current: View? = this
        while (current != null) {
            val owner = current.getTag(R.id.view_tree_lifecycle_owner)
            if (owner is LifecycleOwner) {
                return owner
            }
            // A parent that is not a view ends the walk, so null is returned when no view up the
            // chain carries an owner.
            current = current.getParentOrViewTreeDisjointParent() as? View
        }
        return null
    }

    @JvmStatic
    fun View.setLifecycleOwner(owner: LifecycleOwner?) {
        // Passing null clears the tag, so lookups fall through to ancestors.
        setTag(R.id.view_tree_lifecycle_owner, owner)
    }

    @JvmStatic
    fun requestCurrentLocation(intent: Intent) {
        val callback = SwitchSupplier(intent, 1)
        AppLogger.logInfo("ParkingUtils", "[requestCurrentLocation] start")
        val appContext = AppContextHolder.getContext()
        // Posts each task to the main looper, so callbacks run on the UI thread whatever thread
        // the task completes on.
        val mainExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }

        // Zero is PERMISSION_GRANTED, so this branch runs only when neither fine nor coarse
        // location is granted.
        if (appContext.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0 &&
            appContext.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0
        ) {
            AppLogger.logInfo("ParkingUtils", "[requestCurrentLocation] Permission failed")
            // No location permission: hand control back to the callback right away
            mainExecutor.execute(callback::invoke)
            return
        }

        // Builder values: max update age 15000 ms, granularity 0 (permission level), priority 102
        // (balanced power accuracy), duration 5000 ms.
        val locationRequest = CurrentLocationRequest.Builder()
            .setMaxUpdateAgeMillis(15000L)
            .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
            .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            .setDurationMillis(5000L)
            .build()
        val locationClient = LocationServices.getFusedLocationProviderClient(AppContextHolder.getContext())
        
        // Passes no cancellation token, so this request cannot be cancelled from here.
        val locationTask = locationClient.getCurrentLocation(locationRequest, null)
        
        val lambda = ParkingLocationLambda(callback, 0)
        locationTask.addOnSuccessListener(mainExecutor, OnSuccessListener { lambda.invoke(it) })
        
        locationTask.addOnFailureListener(mainExecutor, OnFailureListener { callback.invoke() })
    }
}
