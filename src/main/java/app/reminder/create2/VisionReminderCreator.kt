/*
 * Creates a parking reminder from vision data, such as an image with a geo point and capture time.
 * handle first checks image and media-location permissions, and whether notification permission is
 * denied. If a check fails, it hands the bundle off by broadcast, or it replies with an empty
 * parking JSON and error reason -9. Otherwise it builds the reminder on the io scheduler through
 * VisionReminderMapper and VisionReminderBuilder, then saves it through
 * VisionReminderCreateFunction. The companion applyGeoPoint adds the address and URL keys and is
 * used both here and by the builder.
 */
package app.reminder.create2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import app.log3.WelnetixUtils

import app.parking.ParkingReminderHelper

import app.widget.category.ClearCategoriesAction
import app.widget.category.ResultDispatcher

import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.libcalendar.common.location.Coordinates

import io.reactivex.schedulers.Schedulers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver

import callbacks.ReminderCallback

import androidx.core.content.PermissionChecker

import io.reactivex.Single as LocationSingle

class VisionReminderCreator: ParkingReminderHelper()  {

    val disposables: CompositeDisposable = CompositeDisposable()

    override fun handle(context: Context, bundleData: Bundle, callback: ReminderCallback) {
        val hasReadStoragePermission =
            PermissionChecker.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
        // the second permission is only queried when the first one is granted
        val hasMediaLocationPermission = hasReadStoragePermission &&
            PermissionChecker.checkSelfPermission(context, android.Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Set only when a permission is missing and the image URI starts with the given
        // FileProvider prefix. With both permissions, it stays false and is not needed.
        var isWelnetixUri = false
        if (!hasReadStoragePermission || !hasMediaLocationPermission) {
            val imageUri = bundleData.getString("CreateParkingReminderAttachImageUri", "")
            if (imageUri.startsWith("content://com.samsung.android.welnetix.agent.FileProvider/")) isWelnetixUri = true
        }


        // && binds tighter than ||. The branch runs when a permission is missing and the URI is
        // not from that provider, or whenever notification permission is denied.
        if ((!hasReadStoragePermission || !hasMediaLocationPermission) && !isWelnetixUri || PermissionUtil.isNotificationPermissionDenied(context)) {
            WelnetixUtils.logWarning("[CREATE VISION PARKING REMINDER] Storage Permission is not granted")
            val isPermissionRequestSent = bundleData.getBoolean("CreateParkingReminderRequestPermission")
            if (isPermissionRequestSent) {
                val intent = Intent().apply {
                    action = "com.samsung.android.app.reminder.action.REGISTER"
                    // Runs on the caller's thread, before the bundle is attached, so the broadcast
                    // bundle carries the geo keys written here.
                    applyGeoPoint(context, bundleData)
                    putExtra("visionData", bundleData)
                    putExtra("com.samsung.android.app.reminder.action.addVisionReminder", true)
                    component = ComponentName(context, "com.samsung.android.app.reminder.ui.eventreceiver.ReminderReceiver")
                }
                context.sendBroadcast(intent)
                // callback response
                val jsonResult = buildEmptyParkingJson(bundleData)
                callback.onResult(jsonResult.toString())
                return
            } else {
                WelnetixUtils.logWarning("[CREATE VISION PARKING REMINDER] RequestPermission param isn't True")
                // The reason is stored before the JSON is built, so the empty result includes it.
                bundleData.putInt("SaveErrorReason", -9)
                val jsonResult = buildEmptyParkingJson(bundleData)
                WelnetixUtils.logErrorIfEnabled(
                    "[CREATE VISION PARKING REMINDER] Result: $jsonResult"
                )
                callback.onResult(jsonResult.toString())
                return
            }
        }

        // Building runs on the io scheduler. The blocking address searches and the image save in
        // VisionReminderBuilder therefore stay off the caller's thread.
        val reminderSingle = LocationSingle.just(bundleData)
            .map(VisionReminderMapper(VisionReminderBuilder(this, bundleData, context)))
            .subscribeOn(Schedulers.io())
        // The success handler is a ResultDispatcher around VisionReminderCreateFunction. The error
        // handler is a ClearCategoriesAction around VisionReminderErrorHandler, which receives
        // errors thrown while building.
        val observer = ConsumerSingleObserver(
                ResultDispatcher(
                    VisionReminderCreateFunction(
                        context, this,
                        bundleData, callback), 2),
                ClearCategoriesAction(
                    VisionReminderErrorHandler(this,
                        bundleData,
                        callback)
                ))
        reminderSingle.subscribe(observer)
        disposables.add(observer)
    }

    companion object {
        fun applyGeoPoint(context: Context, bundleData: Bundle) {
            val geoPoint = bundleData.getDoubleArray("CreateParkingReminderAttachImageGeoPoint")
            // Skipped when the array is missing or both values are exactly 0.0. Example: [0.0,
            // 12.5] still runs the lookups. A non-null array needs at least two entries.
            if (geoPoint != null && (geoPoint[0] != 0.0 || geoPoint[1] != 0.0)) {
                val coordinates = Coordinates(geoPoint[0], geoPoint[1])
                val addressModel = ModelFactory.provideAddressModel(context)
                addressModel.init("")
                // Blocks on each search, and a failed search stores an empty string.
                val address: String? = addressModel.search(coordinates).onErrorReturnItem("").blockingGet() as String?
                bundleData.putString("CreateParkingReminderGeoPointAddress", address)
                addressModel.init(bundleData.getString("CreateParkingReminderLocale"))
                var addressWithLocale: String? = addressModel.search(coordinates).onErrorReturnItem("").blockingGet() as String?
                bundleData.putString("CreateParkingReminderGeoPointAddressWithLocale", addressWithLocale)
                bundleData.putString("CreateParkingReminderGeoPointUrl", "https://maps.google.com/maps?q=" + geoPoint[0] + "," + geoPoint[1])
            } else {
                WelnetixUtils.logWarning("[CREATE VISION PARKING REMINDER] Geo Point of Vision Data is empty")
            }
        }
    }

}
