/*
 * Creates a parking reminder from a request bundle and reports a JSON result through a
 * ReminderCallback. handle checks permissions and options in a fixed order: location permission,
 * then notification permission, then whether location is on, then the async flag. Each check picks
 * one RxJava chain, or replies at once and returns. Chains that build an empty reminder come from
 * createEmptyReminderSingle. Chains that need coordinates come from the map model's latest
 * location. The companion's fillLocationInfo writes the maps URL and two address lookups back into
 * the shared bundle.
 */
package app.reminder.create2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import app.util6.SystemUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.functions.Consumer

import app.log3.WelnetixUtils

import app.parking.ParkingReminderHelper

import app.widget.category.WidgetCategoryCallback

import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.libcalendar.common.location.Coordinates

import com.samsung.scsp.framework.core.network.base.ConnectionRunnable

import io.reactivex.schedulers.Schedulers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

import callbacks.ReminderCallback

import location.LocationModel

import io.reactivex.Single as LocationSingle

class ParkingReminderCreator: ParkingReminderHelper() {

    /**
     * Set by the notification-denied and normal location paths. It stays null if ModelFactory
     * returns none, and the synchronous path checks for that.
     */
    var mapModel: LocationModel? = null
    /**
     * Every subscribed observer is added here, so all pending chains can be disposed together
     * through this composite.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    override fun handle(context: Context, bundleData: Bundle, callback: ReminderCallback) {
        // Only a permission level of exactly 0 counts as granted; any other level takes the branch
        // below.
        val isPremissionGranted = PermissionUtil.getLocationPermissionLevel(context) == 0
        // Default handlers for chains whose result this method ignores: the value is dropped and
        // errors go to RxJava's missing-error handler.
        val onConsumer_ = Functions.emptyConsumer<Any>()
        val onAction = Functions.ON_ERROR_MISSING
        if(!isPremissionGranted){
            WelnetixUtils.logError("[CREATE PARKING REMINDER] Location Permission is not granted")
            val isPermissionRequestSent = bundleData.getBoolean("CreateParkingReminderRequestPermission")
            // When the caller asked for a permission request, the work is handed off by broadcast,
            // and the caller gets an empty parking JSON straight away.
            if(isPermissionRequestSent){
                val intent = Intent().apply {
                    action = "com.samsung.android.app.reminder.action.REGISTER"
                    var locationName = bundleData.getString("CreateParkingReminderLocationName")
                    // The name and utterance extras are only added when non-empty, so a null or ""
                    // value leaves the extra out.
                    if(!TextUtils.isEmpty(locationName)) putExtra(Intent.EXTRA_TEXT, locationName)
                    var utterance = bundleData.getString("CreateParkingReminderUtterance")
                    if(!TextUtils.isEmpty(utterance)) putExtra("utterance", utterance)
                    putExtra("com.samsung.android.app.reminder.action.addLocationReminder", true)
                    putExtra("createParking", true)
                    putExtra("needCurrentLocation", true)
                    component = ComponentName(context, "com.samsung.android.app.reminder.ui.eventreceiver.ReminderReceiver")
                }
                context.sendBroadcast(intent)
                // callback response
                val jsonResult = buildEmptyParkingJson(bundleData)
                callback.onResult(jsonResult.toString())
                return
            }
            else{
                // Records the reason before the bundle is copied into the empty reminder, so later
                // result building can read it.
                bundleData.putInt("SaveErrorReason", -2)
                WelnetixUtils.logInfo("[CREATE PARKING REMINDER] RequestPermission param isn't True")
                // There is no subscribeOn here, so the SingleCreate source runs on the thread
                // calling handle. The callback reaches the caller only through
                // DialogViewCallbacks.
                createEmptyReminderSingle(context, bundleData, callback)
                    .subscribe(ConsumerSingleObserver(onConsumer_, onAction))
                return
            }

        }
        // Reached only with location permission granted. Without notification permission, the
        // reminder text is worked out in the background, and the caller is answered at once with
        // an empty parking JSON.
        if(PermissionUtil.isNotificationPermissionDenied(context)){
            mapModel = ModelFactory.provideMapModel(context)?.apply { init() }
            WelnetixUtils.logWarning("[CREATE PARKING REMINDER] No notification permission ${bundleData.getBoolean("CreateParkingReminderRequestPermission")}")
            var locationSingle: LocationSingle<Bundle>
            // The map model is used for a location only when location is enabled and permission is
            // held. Otherwise the unchanged bundle goes straight to text building.
            if (SystemUtils.isLocationEnabled(context) && PermissionUtil.hasLocationPermission(context)) {
                val locationSource = mapModel!!.getLatestCurrentLocation()
                    .map(BundleMapper(LocationBundleMapper(context, bundleData, this)))
                locationSingle = locationSource.withTimeout()
            } else {
                locationSingle = LocationSingle.just(bundleData)
            }
            // Text building runs on the io scheduler and its result is observed on the main
            // thread.
            val textSingle = locationSingle
                .map(WidgetCategoryCallback(ReminderTextBundler(context, bundleData, this)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = ConsumerSingleObserver(
                Consumer(GroupShareCallback(context)::invoke),
                ConnectionRunnable(
                    Invocable(context, bundleData, this)
                )
            )
            textSingle.subscribe(observer)
            disposables.add(observer)
            // This reply is sent before textSingle finishes, so the caller never waits for the
            // location or the text.
            val jsonResult = buildEmptyParkingJson(bundleData)
            callback.onResult(jsonResult.toString())
            return
        }
        // Location permission is granted, but the location service is off. The reminder is created
        // empty with reason -3, on the io scheduler.
        if(!SystemUtils.isLocationEnabled(context)){
            WelnetixUtils.logError("[CREATE PARKING REMINDER] LocationManager is not available")
            bundleData.putInt("SaveErrorReason", -3)
            val emptyReminderSingle = createEmptyReminderSingle(context, bundleData, callback)
                .subscribeOn(Schedulers.io())
            val observer = ConsumerSingleObserver(onConsumer_, onAction)
            emptyReminderSingle.subscribe(observer)
            disposables.add(observer)
            return
        }
        mapModel = ModelFactory.provideMapModel(context)?.apply { init() }
        val getLocationAsync: Boolean = bundleData.getBoolean("CreateParkingReminderGetLocationAsync")
        // In async mode the empty reminder is created first. Its result is then handed to
        // UuidLocationHandler, together with the original callback.
        if(getLocationAsync) {
            WelnetixUtils.logInfo("[CREATE PARKING REMINDER] Getting Location will be asynchronously ")
            val singleObservable = createEmptyReminderSingle(context, bundleData, callback)
                .subscribeOn(Schedulers.io())
            val observer = ConsumerSingleObserver(
                Consumer(UuidLocationHandler(context, bundleData, callback,  this)::invoke),
                onAction
            )
            singleObservable.subscribe(observer)
            disposables.add(observer)
            return
        }
        WelnetixUtils.logInfo("[CREATE PARKING REMINDER] Getting Location will be synchronously ")
        val model = mapModel
        // The map model can be null here because of the ?. above. The failure is sent to the same
        // fallback the location error path uses.
        if (model == null) {
            LocationErrorFallback(context, bundleData, callback, this).invoke(IllegalStateException("Map model is not available"))
            return
        }
        // Synchronous path: the latest location, with the helper's timeout, goes to
        // CreateWithLocation on success and to LocationErrorFallback on error or timeout.
        val location = model.getLatestCurrentLocation()
            .withTimeout()
        val observer = ConsumerSingleObserver(
            Consumer(CreateWithLocation(context, bundleData, callback, this)::invoke),
            Consumer(LocationErrorFallback(context, bundleData, callback, this)::invoke))
        location.subscribe(observer)
        disposables.add(observer)

    }

    /**
     * Nothing runs until subscribe, because the reminder is only wrapped. Each subscription runs
     * DialogViewCallbacks again on the same Reminder instance.
     */
    fun createEmptyReminderSingle(context: Context,
                                  bundleData: Bundle,
                                  callback: ReminderCallback): SingleCreate<String> {
        WelnetixUtils.logDebugIfEnabled("[CREATE PARKING REMINDER] Empty Reminder has Name(${bundleData.getString("CreateParkingReminderLocationName")}) Utterance(${bundleData.getString("CreateParkingReminderUtterance")})")
        val emptyReminder = Reminder()
        // Fills the new reminder from the bundle's current keys, including any SaveErrorReason
        // already put there.
        setReminderContents(context, emptyReminder, bundleData)
        return SingleCreate(DialogViewCallbacks(context, emptyReminder, this, bundleData, callback))
    }

    companion object {
        /**
         * Writes into bundleData and blocks the calling thread on two address searches. Callers
         * must not run it on a thread that cannot block.
         */
        fun fillLocationInfo(original: Coordinates, bundleData: Bundle, context: Context) {
            var jsonGeoPointUrl: String? = null
            WelnetixUtils.logInfo("[CREATE PARKING REMINDER] Successfully get current Location")
            // The URL is built unless both coordinates are exactly 0.0. For (0.0, 0.0) the URL key
            // is written as null, yet both address searches still run.
            if (original.latitude != 0.0 || original.longitude != 0.0) {
                jsonGeoPointUrl = "https://maps.google.com/maps?q=" + original.latitude + "," + original.longitude
            } else {
                WelnetixUtils.logError("[CREATE PARKING REMINDER] Coordinates is empty")
            }

            bundleData.putString("CreateParkingReminderGeoPointUrl", jsonGeoPointUrl)
            val mapAddressModel = ModelFactory.provideAddressModel(context).apply {
                // The first search runs with an empty init argument. The second, below, uses the
                // bundle's locale, so both address variants end up in the bundle.
                init("")
            }
            // A failed search becomes an empty string rather than an error, so these bundle writes
            // always happen.
            val address = mapAddressModel.search(original).onErrorReturnItem("").blockingGet() as String?
            bundleData.putString("CreateParkingReminderGeoPointAddress", address)

            mapAddressModel.init(bundleData.getString("CreateParkingReminderLocale"))
            var addressWithLocale: String? = mapAddressModel.search(original).onErrorReturnItem("").blockingGet() as String?
            bundleData.putString("CreateParkingReminderGeoPointAddressWithLocale", addressWithLocale)
        }
    }
}
