/*
 * Emits one current location fix into an RxJava Single. It fails early when both fine and coarse
 * location permission are denied. Otherwise it cancels the previous request and picks the first
 * enabled provider in ProviderPriorityComparator's order. It then asks LocationManager for a fresh
 * fix, delivered through WeakLocationConsumer.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.CancellationSignal
import android.util.Log
import java.util.concurrent.Executors
import androidx.core.content.PermissionChecker
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class LocationRequester(private val model: LocationManagerModel) : SingleOnSubscribe<com.samsung.android.libcalendar.common.location.Coordinates> {
	@SuppressLint(value = ["MissingPermission"])
	override fun subscribe(callback: SingleEmitter<com.samsung.android.libcalendar.common.location.Coordinates>) {
		val cancellationSignal = model.cancellationSignal
		val context = model.context
		val result = PermissionChecker.checkSelfPermission(
			context, Manifest.permission.ACCESS_FINE_LOCATION
		)
		// Either permission alone is enough; the error is raised only when both are denied.
		if (result == PackageManager.PERMISSION_DENIED && PermissionChecker.checkSelfPermission(
				context, Manifest.permission.ACCESS_COARSE_LOCATION
			) == PackageManager.PERMISSION_DENIED
		) {
			callback.onError(SecurityException("All Location Permission is denied"))
			return
		}

		// Cancel any request still running before starting a new one
		cancellationSignal.getAndSet(CancellationSignal()).cancel()

		try {
			val locationManager = model.locationManager

			// Only enabled providers are considered; if none is enabled,
			// NoProviderExceptionSupplier supplies the exception that is thrown.
			val getLocationData = locationManager.getProviders(true)
				.stream().min(ProviderPriorityComparator())
				.orElseThrow(NoProviderExceptionSupplier())

			Log.i("[LocationPicker] LocationManagerModelImpl", "Target Requested Provider: $getLocationData")
			// Requests share one single-thread executor, and the consumer wraps the
			// callback weakly.
			locationManager.getCurrentLocation(
				getLocationData,
				cancellationSignal.get(),
				callbackExecutor,
				WeakLocationConsumer(callback)
			)
		} catch (ex: IllegalArgumentException) {
			// The three exception kinds reach the subscriber through onError instead of escaping
			// subscribe.
			callback.onError(ex)
		} catch (ex: IllegalStateException) {
			callback.onError(ex)
		} catch (ex: SecurityException) {
			callback.onError(ex)
		}
	}

	private companion object {
		private val callbackExecutor = Executors.newSingleThreadExecutor()
	}
}
