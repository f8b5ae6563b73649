/*
 * Drives a Google map inside a location picker. setMyLocationEnabled places the map fragment into
 * R.id.map_main and requests the map asynchronously. setupMap then stores the handle, sets
 * padding, style and gestures, and reports onMapReady to the weakly held listener. Until that
 * handle arrives, map stays null, so the camera, marker, circle, zoom and snapshot calls skip
 * their map work. Long clicks flow through onCameraMoved back to the listener. onCreate captures a
 * snapshot that onSnapshotReady compresses into the Bundle handed to the listener.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.samsung.android.app.calendar.commonlocationpicker.utils.MapUtils
import com.samsung.android.libcalendar.common.location.Coordinates
import app.log2.DisplayUtils
import com.samsung.android.app.reminder.base.utils.KeyboardUtils
import com.google.android.gms.maps.SupportMapFragment as MapFragment
import com.google.android.gms.maps.GoogleMap as MapHandle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import network.ComponentBaseActivity
import io.reactivex.Single as LocationSingle
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference

class GoogleMapStrategy(context: Context) : MapStrategy {
    /**
     * Held weakly so the strategy does not keep the Context alive; each use checks get() for null
     * and skips that work once the Context has been collected.
     */
    val contextRef : WeakReference<Context> = WeakReference(context)
    /**
     * Created eagerly so setMyLocationEnabled can attach it; once destroy sets it to null,
     * setMyLocationEnabled returns at once.
     */
    var fragment : MapFragment? = MapFragment()
    var map : MapHandle? = null
    /**
     * The setter is renamed on the JVM because a generated setZoomLevel(double) would clash with
     * the overriding setZoomLevel(Double) method below.
     */
    @set:JvmName("storeZoomLevel")
    var zoomLevel : Double = 0.0
    /**
     * Last point given to moveTo; moveToWithZoom uses it as the circle centre, so moveTo has to
     * run first.
     */
    var latLng : LatLng? = null
    /**
     * Holds the listener only weakly, so the caller must keep its own strong reference or events
     * stop arriving.
     */
    var callbackRef : WeakReference<LocationListener>? = null

    companion object {
        /**
         * Runs from the getMapAsync callback; until it stores the handle in strategy.map, every
         * other method sees a null map.
         */
        fun setupMap(strategy: GoogleMapStrategy, isSuccess: Boolean, activity: ComponentBaseActivity, activity2: ComponentBaseActivity, map: MapHandle) {
            val map2 = map
            try {
                strategy.map = map2
                var bottomPadding = 0
                val resources = activity.resources
                if(isSuccess && resources != null) {
                    // The picker's button-bar height is reserved as bottom padding only when
                    // isSuccess is true; otherwise the padding stays 0.
                    bottomPadding = resources.getDimensionPixelSize(R.dimen.location_picker_button_layout_height)
                }
                map2.setPadding(0, 0,0,bottomPadding)
                map2.isMyLocationEnabled = false
                val resource : Resources? = activity2.resources
                val mapStyle : MapStyleOptions?
                if(resource != null) {
                    mapStyle = MapStyleOptions(resource.getString(R.string.map_style_json))
                    map2.setMapStyle(mapStyle)
                }
                // A long click reports its point through onCameraMoved, which also reveals the map
                // view.
                map2.setOnMapLongClickListener { latLng -> onCameraMoved(strategy, latLng) }
                map2.uiSettings.isMyLocationButtonEnabled = false
                map2.setIndoorEnabled(false)
                // The default zoom sits 6 levels below the map's maximum, e.g. a maximum of 21
                // gives 15.0, until setZoomLevel replaces it.
                strategy.zoomLevel = (map2.maxZoomLevel - 6).toDouble()
                KeyboardUtils.hideKeyboard(activity2.currentFocus, false)
                val callbackRef = strategy.callbackRef
                if(callbackRef != null) {
                    // The listener is stored as a LocationListener but cast to MapEventListener
                    // here; a collected reference gives null and skips onMapReady.
                    val mapEvent = callbackRef.get() as MapEventListener?
                    mapEvent?.onMapReady()
                }
            } catch(e : RemoteException) {
                // The checked RemoteException is rethrown unchecked, wrapped in the Maps library's
                // RuntimeRemoteException.
                throw RuntimeRemoteException(e);
            }
        }

        fun onCameraMoved(strategy: GoogleMapStrategy, latLng: LatLng) {
            val callbackRef = strategy.callbackRef
            if(callbackRef != null) {
                val mapEvent = callbackRef.get() as MapEventListener?
                mapEvent?.onMapLongClick(Coordinates(latLng.latitude, latLng.longitude))
            }
            val fragment = strategy.fragment
            if(fragment != null) {
                val view = fragment.view
                if(view != null) {
                    var hiddenView : View? = view
                    // hiddenView stays non-null only when the view is not VISIBLE, so visibility
                    // is set just in that case, e.g. an INVISIBLE map view turns VISIBLE on the
                    // first long click.
                    if(view.visibility == View.VISIBLE) {
                        hiddenView = null
                    }
                    if(hiddenView != null) {
                        hiddenView.visibility = View.VISIBLE
                    }
                }
            }
        }

        fun onSnapshotReady(strategy: GoogleMapStrategy, mapEvent: LocationListener?, data: Bundle, snapshot: Bitmap?) {
            val context = strategy.contextRef.get()
            if(snapshot != null && context != null) {
                // The processed bitmap is asserted non-null; a null from MapUtils would throw
                // here.
                val resultBitmap : Bitmap = MapUtils.makeBitmapForResult(context, snapshot)!!
                val stream = ByteArrayOutputStream()
                // The bitmap is encoded as lossy WebP at quality 70 of 100 before its bytes go
                // into the Bundle.
                resultBitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 70, stream)
                val mapBytes = stream.toByteArray()
                data.putByteArray("bundle_key_map", mapBytes)
                data.putSerializable("bundle_key_location_map_type", Constants.MapType.GOOGLE_MAP)
                mapEvent?.let { it.onSnapshotReady(data) }
            } else {
                Log.e("[LocationPicker] " + "GoogleMapStrategy", "Essential Value is Null")
                mapEvent?.let { it.onSnapshotReady(data) }
            }
        }
    }
    override fun onResume() {
    }

    override fun isReady(): Boolean {
        if(map == null) return true
        return false
    }

    /**
     * Clearing and unhooking the listener come before the handle is dropped, since both need the
     * live map.
     */
    override fun destroy() {
        map?.clear()
        map?.setOnMapLongClickListener(null)
        map = null
        fragment = null
        callbackRef = null
    }

    /**
     * Succeeds only after setupMap has stored a map; it emits the camera target as Coordinates, or
     * an error when the map or camera position is missing.
     */
    override fun getCameraPosition(): LocationSingle<Coordinates> {
        if(isReady()) return LocationSingle.error(IllegalStateException("Map is Not Available"))
        val map = map
        if(map != null) {
            val cameraPosition : CameraPosition? = map.getCameraPosition()
            if(cameraPosition != null) return LocationSingle.just(Coordinates(cameraPosition.target.latitude, cameraPosition.target.longitude))
        }
        return LocationSingle.error(IllegalStateException("CameraPosition doesn't exist"))
    }

    override fun setMyLocationEnabled(isEnable: Boolean) {
        // Each of the guards returns silently: no fragment, a Context that is not a
        // ComponentBaseActivity, or an activity that is finishing or destroyed.
        val fragment = fragment ?: return
        val activity = contextRef.get() as? ComponentBaseActivity ?: return
        val currentActivity = activity.takeIf {
            !it.isFinishing && !it.isDestroyed } ?: return
        try {
            val transaction = currentActivity.supportFragmentManager.beginTransaction()
            transaction.replace(R.id.map_main, fragment)
            transaction.commit()
            // isEnable is passed on as setupMap's isSuccess, where it only decides the bottom
            // padding.
            fragment.getMapAsync { map -> setupMap(this, isEnable, activity, currentActivity, map) }
            return
        } catch(e : IllegalArgumentException) {
            val message = "Map Initialization is failed: " + e
            Log.e("[LocationPicker] " + "GoogleMapStrategy", message)
        }

    }

    override fun setCallback(callback: MapEventListener) {
        // The callback must also be a LocationListener; otherwise this cast throws
        // ClassCastException.
        this.callbackRef = WeakReference<LocationListener>(callback as LocationListener)
    }

    override fun moveTo(coordinates: Coordinates) {
        // Earlier markers and circles are removed, so at most one marker from this method stays on
        // the map.
        map?.clear()
        val postion = LatLng(coordinates.latitude, coordinates.longitude)
        val bitmap = contextRef.get()?.let { MapUtils.getMarkerBitmap(it) }
        if(map != null && bitmap != null) {
            val marker = MarkerOptions()
            marker.position(postion)
            marker.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            map!!.addMarker(marker)
        }
        // The point is stored even when no marker could be drawn, so a later moveToWithZoom still
        // has a centre.
        latLng = postion
    }

    override fun moveToWithZoom(coordinates: Coordinates, radius: Double) {
        // Adds a radius circle around the last moveTo point without clearing the map. Fill and
        // stroke colours are set only while the Context is alive.
        val circleOp = CircleOptions()
        circleOp.radius(radius)
        latLng?.let { circleOp.center(it) }

        contextRef.get()?.let { context ->
            circleOp.fillColor(context.getColor(R.color.location_picker_circle_background_color))
            circleOp.strokeColor(context.getColor(R.color.opentheme_location_marker_icon_color))
        }
        circleOp.strokeWidth(DisplayUtils.toPixelSize(Resources.getSystem().displayMetrics.density).toFloat())
        try {
            map?.addCircle(circleOp)
        } catch (remoteException : RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
    }

    /**
     * The camera is centred on the point at the stored zoomLevel when withZoom is true, otherwise
     * at the current zoom; with a null map nothing happens.
     */
    override fun moveToWithOptions(coordinates: Coordinates, withZoom: Boolean, animate: Boolean) {
        val location = LatLng(coordinates.latitude, coordinates.longitude)
        val camera = if(withZoom) CameraUpdateFactory.newLatLngZoom(location, zoomLevel.toFloat())
        else CameraUpdateFactory.newLatLng(location)

        if(animate) map?.animateCamera(camera)
        else map?.moveCamera(camera)
    }

    override fun onCreate(data: Bundle) {
        val map = map
        if(map != null) {
            // The listener is read before the asynchronous snapshot, so the callback uses the
            // listener that was current at request time.
            val mapEvent = callbackRef?.get()
            try {
                map.snapshot { bitmap -> onSnapshotReady(this, mapEvent, data, bitmap) }
            } catch(e : IllegalArgumentException) {
                val message = "Fail to snapshot: " + e
                Log.e("[LocationPicker] " + "GoogleMapStrategy", message)
                mapEvent?.let { it.onSnapshotReady(data) }
            }

        }
    }

    /**
     * For minRadiusM 1100: 15 - 900*3/1800 = 13.5; 2000 gives 12.0 and 0 gives about 15.33. Only
     * the stored value changes, so the camera follows on the next moveToWithOptions with withZoom;
     * while map is null, nothing happens.
     */
    override fun setZoomLevel(minRadiusM: Double) {
        val map = map
        if(map != null) {
            map.clear()
            // Linear mapping: 200 m gives zoom 15, each further 1800 m lowers it by 3
            this.zoomLevel = 15 - (minRadiusM - 200) * 3.0f / 1800
            val message = "Set Map ZoomLevel from (" + minRadiusM + ")m: " + this.zoomLevel
            Log.i("[LocationPicker] " + "GoogleMapStrategy", message)
        }
    }
}
