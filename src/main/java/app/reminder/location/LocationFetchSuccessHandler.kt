/*
 * Success callback for the current-location fetch. Coordinates of exactly 0.0, 0.0 count as empty
 * and are saved like a failed fetch, with reason -5. Other coordinates go into a location bundle
 * along with the transition type. The address model then turns the coordinates into an address
 * text and a locality, and the reminder is saved with that bundle.
 */
package app.reminder.location

import com.samsung.android.app.reminder.R

import android.content.Context
import android.os.Bundle
import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory
import com.samsung.android.libcalendar.common.location.Coordinates
import saver.ReminderSaver
import app.log3.WelnetixUtils
import callbacks.ReminderCallback
class LocationFetchSuccessHandler(
    private val bundle: Bundle,
    currentLocationHandler: CurrentLocationHandler,
    private val context: Context,
    private val callback: ReminderCallback,
) : Function1<Any, Unit> {
    override fun invoke(data: Any) {
        val coordinates = data as Coordinates
        WelnetixUtils.logInfo("[CREATE/EDIT REMINDER HANDLER] Successfully get current Location")

        val latitude = coordinates.latitude
        val longitude = coordinates.longitude
        // Both values must be exactly zero; a point such as 0.0, 12.5 passes.
        if (latitude == 0.0 && longitude == 0.0) {
            WelnetixUtils.logError("[CREATE/EDIT REMINDER HANDLER] Coordinates is empty")
            bundle.putInt("SaveErrorReason", -5)
            ReminderSaver.save(context, bundle, null, callback)
            return
        }

        val locationBundle = Bundle().apply {
            putInt(
                "bundle_key_transition",
                WelnetixUtils.toTransitionType(bundle.getString("CreateReminderInAndOut"))
            )
            putDouble("bundle_key_latitude", latitude)
            putDouble("bundle_key_longitude", longitude)
        }

        val addressModel = ModelFactory.provideAddressModel(context)
        // The model must be initialized before search is called.
        addressModel.init("")
        // apply returns its receiver, so address is the same Bundle as locationBundle.
        val address = locationBundle.apply {
            val formattedAddress = addressModel.search(coordinates)
                .onErrorReturnItem(context.getString(R.string.location_widget_neighbourhoods_other))
                .blockingGet()

            putString("bundle_key_address", formattedAddress)
            // Locality is read from the model after the search has finished.
            putString("bundle_key_locality", addressModel.locality)
        }

        ReminderSaver.save(context, bundle, address, callback)
    }
}
