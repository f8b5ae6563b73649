/*
 * MapEventListener reacts to map callbacks for a LocationMapFragment. When the map is ready, it
 * restores an existing selection by setting the zoom from the radius, moving the camera and
 * showing the search text, or it asks for the current location if there is none. A long press logs
 * analytics, warns when offline, places a marker and looks up the address. A finished snapshot is
 * returned as the activity result and the activity is closed.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.samsung.android.app.calendar.commonlocationpicker.utils.MapUtils
import analytics.Analytics as SpcReminderLogger
import com.samsung.android.libcalendar.common.location.Coordinates
import app.reminder.util.NetworkUtils as NetworkChecker

class MapEventListener(private val fragment: LocationMapFragment) : LocationListener {
    override fun onMapReady() {
        Log.i(TAG, "Map is Ready")
        fragment.viewModel.locationData?.let { selection ->
            val radiusKm = RadiusUtils.getRadiusValue(fragment.viewModel.getRadius())
            // In mile-unit countries the zoom is set from the radius converted with
            // convertRadiusValueToMile; elsewhere the value from RadiusUtils is used unchanged.
            val radiusValue = if (DistanceUnitHelper.isMileUnitCountry()) {
                MapUtils.convertRadiusValueToMile(radiusKm)
            } else {
                radiusKm
            }

            fragment.mapStrategy?.setZoomLevel(radiusValue) ?: Log.e(TAG, "updateMapZoom | MapStrategy == null")
            // The camera moves to the restored point but does not save it again, because these
            // coordinates come from the selection already held by the view model.
            fragment.setCoordinates(selection.coordinates, isMovingCamera = true, isSaveCoordinate = false)
            fragment.updateSearchText(selection.poi, selection.address, selection.coordinates)
        } ?: run {
            Log.i(TAG, "No Location Data on MapReady")
            fragment.requestMyLocation(false)
        }
    }

    override fun onMapLongClick(coordinates: Coordinates) {
        // Both names alias the same Analytics class, so only the event IDs differ by region.
        if (fragment.isChinaRegion) {
            SpcReminderLogger.insertEventLog("062", "1626")
        } else {
            Analytics.insertEventLog("131", "1326")
        }

        fragment.context?.apply {
            // Having no network only shows a toast; the marker and the address lookup below still
            // run.
            if (!NetworkChecker.isNetworkConnected(this)) {
                Toast.makeText(this, R.string.string_no_network_connection, Toast.LENGTH_SHORT).show()
            }
        } ?: run {
            Log.e(TAG, "Context is null onMapLongClick")
            // Because run is inline, this return leaves onMapLongClick, so nothing is set while
            // the fragment has no context.
            return
        }

        // The camera stays put because the user pressed a point already on screen, but that point
        // is saved as the new choice.
        fragment.setCoordinates(coordinates = coordinates, isMovingCamera = false, isSaveCoordinate = true)
        fragment.findAddress(coordinates, fragment.viewModel.transition)
    }

    override fun onSnapshotReady(bundle: Bundle) {
        fragment.activity?.apply {
            Intent().apply {
                // The caller reads the snapshot bundle under this key.
                putExtra("bundle_key_location_result", bundle)
            }.also { result ->
                setResult(Activity.RESULT_OK, result)
            }
            // setResult runs before finish, so the caller gets RESULT_OK with the bundle.
            finish()
        } ?: Log.e(TAG, "Activity is null SnapShotReady")
    }

    companion object {
        private const val TAG = "[LocationPicker] LocationMapFragment"
    }
}
