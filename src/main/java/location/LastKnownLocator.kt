/*
 * Returns the last cached fix for a provider name and logs both.
 */
package location

import android.annotation.SuppressLint
import android.location.Location
import android.util.Log
import java.util.function.Function

class LastKnownLocator(private val model: LocationManagerModel) : Function<Any?, Location?> {
	@SuppressLint(value = ["MissingPermission"])
	override fun apply(provider: Any?): Location? {
		val locationManager = model.locationManager
		// A non-String argument fails the cast; a null location is returned as is.
		val loc = locationManager.getLastKnownLocation(provider as String)
		Log.i("[LocationPicker] LocationManagerModelImpl", "Target LastKnown Provider: $provider / $loc")
		return loc
	}
}
