package permission

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.samsung.android.app.reminder.base.utils.LocationSettingCallback

/**
 * The location settings check passed: the callback goes on to the location picker.
 */
class LocationSettingSuccessListener(val callback: LocationSettingCallback) : OnSuccessListener<LocationSettingsResponse> {

    override fun onSuccess(response: LocationSettingsResponse?) {
        callback.onLocationSettingsSatisfied()
    }
}
