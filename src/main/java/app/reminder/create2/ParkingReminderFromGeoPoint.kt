/*
 * Creates a parking reminder from a geo point attached to an image. The companion applyGeoPoint
 * turns the bundle's two-element coordinate array into a maps URL and two address strings, stored
 * back into the bundle. handle either launches the reminder activity with that enriched bundle,
 * when notification permission is denied, or saves a new reminder through the repository on the io
 * scheduler. Success and failure are then reported through separate callbacks.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle

import app.log3.WelnetixUtils

import app.parking.ParkingReminderHelper

import io.reactivex.functions.Consumer

import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.libcalendar.common.location.Coordinates

import io.reactivex.schedulers.Schedulers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

import callbacks.ReminderCallback

import repositories.RepositoryProvider

class ParkingReminderFromGeoPoint: ParkingReminderHelper(){

    companion object {
        fun applyGeoPoint(context: Context, bundleData: Bundle) {
            // A missing array leaves the bundle untouched. A present array must hold at least two
            // values, latitude first and longitude second.
            val geoPoint = bundleData.getDoubleArray("CreateParkingReminderAttachImageGeoPoint") ?: return
            val coordinates = Coordinates(geoPoint[0], geoPoint[1])

            val addressModel = ModelFactory.provideAddressModel(context)
            addressModel.init("")
            // blockingGet holds the calling thread for each search, and an error becomes an empty
            // string. Example: a failed lookup stores "" under both address keys.
            val address = addressModel.search(coordinates).onErrorReturnItem("").blockingGet() as String?
            bundleData.putString("CreateParkingReminderGeoPointAddress", address)

            addressModel.init(bundleData.getString("CreateParkingReminderLocale"))
            var addressWithLocale: String? =
                addressModel.search(coordinates).onErrorReturnItem("").blockingGet() as String?
            bundleData.putString("CreateParkingReminderGeoPointAddressWithLocale", addressWithLocale)
            // Unlike the vision version, the URL is written for any coordinates, including (0.0,
            // 0.0).
            bundleData.putString("CreateParkingReminderGeoPointUrl", "https://maps.google.com/maps?q=" + geoPoint[0] + "," + geoPoint[1])
        }
    }

    val disposables: CompositeDisposable = CompositeDisposable()

    override fun handle(context: Context, bundleData: Bundle, callback: ReminderCallback) {
        if(PermissionUtil.isNotificationPermissionDenied(context)) {
            // Runs on the caller's thread. The geo keys must be in the bundle before the text is
            // built, and before the bundle goes to the activity.
            applyGeoPoint(context, bundleData)
            bundleData.putString("CreateReminderText", getParkingLocationText2(context, bundleData))
            WelnetixUtils.launchReminderActivity(context, bundleData, null)
            val jsonResult = buildEmptyParkingJson(bundleData)
            // The activity takes over, so the caller only gets an empty parking JSON.
            callback.onResult(jsonResult.toString())
            return
        }
        var listenerMarker: ListenerMarker = RepositoryProvider.getReminderRepository(context)
        val reminder = Reminder()
        // applyGeoPoint runs here, on the thread calling handle, and not on the io scheduler. It
        // has to come before setReminderContents so the address keys are already present.
        applyGeoPoint(context, bundleData)
        setReminderContents(context, reminder, bundleData)
        // The repository, reminder and bundle go to ParkingReminderSource. Its JSON string goes to
        // ParkingReminderResultCallback, and its errors go to CreateResultCallback.
        val reminderSingle = SingleCreate(ParkingReminderSource(listenerMarker, context, reminder, this, bundleData))
            .subscribeOn(Schedulers.io())
        val observer = ConsumerSingleObserver(
            Consumer(ParkingReminderResultCallback(callback)::invoke),
            Consumer(CreateResultCallback(this, bundleData, callback)::invoke))
        reminderSingle.subscribe(observer)
        disposables.add(observer)
    }
}
