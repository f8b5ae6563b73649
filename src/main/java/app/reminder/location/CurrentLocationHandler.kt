/*
 * Saves a reminder at the device's current position. It gets a map model and asks it for the
 * latest current location, limited by a timeout. The result goes to LocationFetchSuccessHandler
 * and any error to LocationFetchFailureHandler; either one saves the reminder. The subscription is
 * added to the disposables field.
 */
package app.reminder.location

import android.content.Context
import android.os.Bundle
import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.log3.WelnetixUtils
import app.reminder.create2.LOCATION_TIMEOUT_SECONDS
import location.LocationModel
import io.reactivex.functions.Consumer
import callbacks.ReminderCallback
import java.util.concurrent.TimeUnit

class CurrentLocationHandler : LocationHandler() {
    /**
     * Replaced on every handle call, so it holds only the model from the latest call.
     */
    private var mapModel: LocationModel? = null
    private val disposables = CompositeDisposable()

    override fun handle(context: Context, bundle: Bundle, callback: ReminderCallback) {
        WelnetixUtils.logInfo("[CREATE/EDIT REMINDER HANDLER] Getting Location will be synchronously")
        // init() runs only when provideMapModel returns a model, because apply follows a safe
        // call.
        mapModel = ModelFactory.provideMapModel(context)?.apply { init() }

        // Without a map model the reminder is saved as on a failed location fetch.
        val model = mapModel
        if (model == null) {
            // The failure handler sets reason -5 and saves without a location, and handle returns
            // before anything is subscribed.
            LocationFetchFailureHandler(bundle, this, context, callback).invoke(IllegalStateException("Map model is not available"))
            return
        }
        val latestCurrentLocation = model.getLatestCurrentLocation()
        val unit = TimeUnit.SECONDS
        // If no location arrives within LOCATION_TIMEOUT_SECONDS, the Single fails with a
        // TimeoutException, which goes to onError.
        val location = latestCurrentLocation.timeout(LOCATION_TIMEOUT_SECONDS, unit)
        val onSuccess = Consumer(LocationFetchSuccessHandler(bundle, this, context, callback)::invoke)
        val onError = Consumer<Throwable>(LocationFetchFailureHandler(bundle, this, context, callback)::invoke)
        // The observer calls exactly one of onSuccess or onError, once.
        val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
        location.subscribe(observer)
        disposables.add(observer)
    }
}
