package permission

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

/**
 * The location settings check failed. When the user can fix it, the system dialog that turns
 * location on is shown; its result (request code 50001) opens the location picker.
 */
class LocationSettingFailureListener(val activity: Activity?) : OnFailureListener {

    override fun onFailure(e: Exception) {
        val activity = activity
        if (e is ResolvableApiException && activity != null && !activity.isFinishing) {
            try {
                e.startResolutionForResult(activity, REQUEST_LOCATION_SETTING)
            } catch (sendException: IntentSender.SendIntentException) {
                Log.e("Permissions", "failed to show the location setting dialog", sendException)
            }
        } else {
            Log.e("Permissions", "location setting is not available: " + e.message)
        }
    }

    companion object {
        const val REQUEST_LOCATION_SETTING = 50001
    }
}
