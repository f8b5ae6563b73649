/*
 * Drives a map shown in a WebViewFragment behind the MapStrategy interface. setMyLocationEnabled
 * must run first, because it places the fragment in the map_main container and wires the
 * fragment's callback and listener back to this strategy. Movement calls then go through
 * webViewFragment, gated by isReady, and moveToWithOptions applies the zoomLevel that setZoomLevel
 * derives from a distance. onCreate turns the current WebView pixels into a compressed snapshot
 * and hands it back through mapCallbackRef. destroy unhooks the fragment and drops both
 * references, after which calls that reach the fragment through a safe call do nothing.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import network.ComponentBaseActivity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import com.samsung.android.app.calendar.commonlocationpicker.utils.MapUtils
import com.samsung.android.libcalendar.common.location.Coordinates
import io.reactivex.Single as SearchSingle
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.CompletableFuture
import kotlin.math.roundToInt

class KakaoMapStrategy(context: Context) : MapStrategy {
    var cameraCoordinates: Coordinates? = null
    var mapCallbackRef: WeakReference<LocationListener>? = null
    /**
     * Held weakly so the strategy does not keep the activity alive; each use checks for a cleared
     * reference.
     */
    val contextRef: WeakReference<Context> = WeakReference(context)
    var webViewFragment: WebViewFragment? = WebViewFragment()
    /**
     * Used by moveToWithOptions when withZoom is set; setZoomLevel replaces it based on a
     * distance.
     */
    var zoomLevel: Int = 5

    override fun setMyLocationEnabled(enabled: Boolean) {
        // Does nothing when the context is not a ComponentBaseActivity or the activity is
        // finishing or destroyed, so no fragment transaction is started on a dying activity.
        val activity = contextRef.get() as? ComponentBaseActivity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val fragment = webViewFragment
            if (fragment != null) {
                try {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.map_main, fragment, null)
                    transaction.commit()
                    fragment.callback = HideKeyboardAction(fragment, this)
                    fragment.listener = PresenterWrapper(this)
                    // The bottom padding is the button layout height only when enabled, leaving
                    // room for the buttons; otherwise it is 0.
                    val resources = if (enabled) contextRef.get()?.resources else null
                    fragment.bottomPadding =
                        resources?.getDimensionPixelSize(R.dimen.location_picker_button_layout_height) ?: 0
                } catch (e: IllegalArgumentException) {
                    // An IllegalArgumentException from the transaction or the fragment setup is
                    // logged instead of thrown, which leaves the map uninitialized.
                    Log.e("[LocationPicker] " + TAG, "Map Initialization is failed: " + e)
                }
            }
        }
    }

    override fun isReady(): Boolean {
        // True only while the fragment holds no WebView; moveTo, moveToWithOptions and
        // setZoomLevel act only when this returns false.
        return webViewFragment?.webView == null
    }

    override fun destroy() {
        val fragment = webViewFragment
        if (fragment != null) {
            // Clearing these stops the fragment from calling back into this strategy after
            // teardown.
            fragment.listener = null
            fragment.callback = null
        }
        webViewFragment = null
        mapCallbackRef = null
    }

    override fun getCameraPosition(): SearchSingle<Coordinates> {
        val coordinates = cameraCoordinates
            ?: return SearchSingle.error(IllegalStateException("CameraPosition is Null"))
        return SearchSingle.just(coordinates)
    }

    override fun setCallback(mapCallback: MapEventListener) {
        // Held weakly so the listener's owner can be collected; later callbacks are then silently
        // skipped.
        mapCallbackRef = WeakReference(mapCallback)
    }

    override fun moveTo(coordinates: Coordinates) {
        if (!isReady()) {
            webViewFragment?.updateMarker2(coordinates)
        }
    }

    override fun moveToWithZoom(coordinates: Coordinates, radius: Double) {
        // Unlike moveTo, this call is not gated by isReady.
        webViewFragment?.updateCircle2(coordinates, radius)
    }

    override fun moveToWithOptions(coordinates: Coordinates, withZoom: Boolean, option: Boolean) {
        if (!isReady()) {
            webViewFragment?.centerOn(coordinates)
            if (withZoom) {
                webViewFragment?.setZoom2(coordinates, zoomLevel)
            }
        }
    }

    override fun onCreate(bundle: Bundle) {
        val fragment = webViewFragment
        if (fragment != null) {
            val context = contextRef.get()
            if (context != null) {
                // Throws if the fragment exists but its WebView is null.
                val webView = fragment.webView ?: throw IllegalStateException("WebView is Null")
                // Draws the WebView at its current size into an ARGB_8888 bitmap on the calling
                // thread; a zero width or height makes createBitmap throw.
                val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                webView.draw(canvas)
                // The result bitmap is built and encoded as lossy WebP at quality 70 on the
                // default async executor. The completion step runs back on the main thread through
                // the context's main executor.
                CompletableFuture.completedFuture(bitmap)
                    .thenApplyAsync { snapshot ->
                        val resultBitmap = MapUtils.makeBitmapForResult(context, snapshot)
                        val stream = ByteArrayOutputStream()
                        resultBitmap!!.compress(Bitmap.CompressFormat.WEBP_LOSSY, 70, stream)
                        stream
                    }
                    .whenCompleteAsync({ stream, error ->
                        if (error == null) {
                            bundle.putByteArray("bundle_key_map", stream.toByteArray())
                            bundle.putSerializable("bundle_key_location_map_type", Constants.MapType.KAKAO_MAP)
                            mapCallbackRef?.get()?.onSnapshotReady(bundle)
                        } else {
                            Log.e("[LocationPicker] " + TAG, "Fail to take snapshot: " + error)
                            bundle.putSerializable("bundle_key_location_map_type", Constants.MapType.KAKAO_MAP)
                            mapCallbackRef?.get()?.onSnapshotReady(bundle)
                        }
                    }, context.mainExecutor)
                return
            }
            // Reached when the context was cleared: the bundle goes back unchanged, with no
            // snapshot.
            mapCallbackRef?.get()?.onSnapshotReady(bundle)
        }
    }

    override fun setZoomLevel(distance: Double) {
        if (isReady()) {
            return
        }
        // Maps metres to zoom linearly. For example, 200 m gives 5, 800 m gives round(1.0)+5 = 6
        // and 2000 m gives round(3.0)+5 = 8.
        zoomLevel = ((distance.toFloat() - 200) * 3.0f / 1800).roundToInt() + 5
        Log.i("[LocationPicker] " + TAG, "Set Map ZoomLevel from (" + distance + ")m: " + zoomLevel)
    }

    override fun onResume() {
        // Each resume recentres on DEFAULT_COORDINATES with zoomLevel applied, through the same
        // isReady gate.
        moveToWithOptions(DEFAULT_COORDINATES, true, false)
    }

    companion object {
        @JvmField
        val DEFAULT_COORDINATES = Coordinates(33.450701, 126.570667)

        private const val TAG = "KakaoMapStrategy"
    }
}
