/*
 * Implements the map operations on top of a WebView page. initMap puts a WebViewFragment into the
 * map container and wires two listeners: readiness reaches the callback through
 * KakaoMapStrategy$1, while camera reports and clicks arrive through KakaoMapStrategy$2. Camera,
 * zoom, marker and circle requests are forwarded to that fragment, and newLatLngZoom,
 * setMapZoomLevel and updateMarker return early while isMapNull is true. Snapshots are captured,
 * encoded and handed back to the callback inside a Bundle.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationMapFragment$2;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;
import com.samsung.android.app.calendar.commonlocationpicker.utils.MapUtils;

import dn.j_2;

import geo.LatLng;

import schedulers.e_2;

import java.io.ByteArrayOutputStream;

import sm.l_2;

import tm.c_2;

public final class KakaoMapStrategy implements MapStrategy {
    /**
     * Fallback center used by handleErrorMessage.
     */
    public static final LatLng sDefaultCoordinates = new LatLng(Double.valueOf(33.450701d), Double.valueOf(126.570667d));
    /**
     * Set only from the page's camera reports, so it stays null until the first one arrives.
     */
    public LatLng mLastCameraPosition;
    /**
     * Holds the snapshot observers that takeSnapShot registers; destroy acts on this container.
     */
    public final um.a_2 mCompositeDisposable = new um.a_2();
    public WebViewFragment mWebViewFragment = null;
    /**
     * Zoom used when newLatLngZoom is asked to zoom; it starts at 5 and setMapZoomLevel replaces
     * it.
     */
    public int mMapZoomLevel = 5;
    /**
     * Must be a LocationMapFragment$2, because the ready, click and snapshot paths all cast it to
     * that type.
     */
    public MapStrategy.LocationCallback mCallBack = null;
    public final Context mContext;

    public KakaoMapStrategy(Context context) {
        this.mContext = context;
    }

    /**
     * Compresses the bitmap from MapUtils.makeBitmapForResult as lossy WebP at quality 70, keeping
     * the whole encoded image in memory.
     */
    private ByteArrayOutputStream encodeSnapShot(Bitmap bitmap) {
        Bitmap makeBitmapForResult = MapUtils.makeBitmapForResult(this.mContext, bitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        makeBitmapForResult.compress(Bitmap.CompressFormat.WEBP_LOSSY, 70, byteArrayOutputStream);
        return byteArrayOutputStream;
    }

    /**
     * A failed snapshot still answers the callback, with the Bundle lacking the map image, so the
     * caller is not left waiting.
     */
    private void reportSnapShotError(Bundle outState, Throwable e) {
        LocationLogger.e("KakaoMapStrategy", "Fail to take snapshot: " + e);
        ((LocationMapFragment$2) this.mCallBack).snapShotReady(outState);
    }

    @Override // com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy
    public final void destroy() {
        this.mCompositeDisposable.e();
    }

    @Override // com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy
    public final l_2 getCameraPosition() {
        // Yields an IllegalStateException until the page has reported a camera position at least
        // once.
        LatLng lastCameraPosition = this.mLastCameraPosition;
        if (lastCameraPosition == null) {
            return l_2.c(new IllegalStateException("CameraPosition is Null"));
        }
        return l_2.e(lastCameraPosition);
    }

    @Override // com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy
    public final void handleErrorMessage() {
        // Recenters on sDefaultCoordinates and zooms to the current mMapZoomLevel.
        newLatLngZoom(sDefaultCoordinates, Boolean.TRUE, Boolean.FALSE);
    }

    @Override // com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy
    public final void initMap(Boolean hasButtonLayout) {
        int dimensionPixelSize;
        WebViewFragment webViewFragment = new WebViewFragment();
        AppCompatActivity activity = (AppCompatActivity) this.mContext;
        // Nothing is set up for a finishing or destroyed activity, so mWebViewFragment stays null
        // and isMapNull keeps returning true.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.map_main, webViewFragment, null);
            transaction.commitNow();
            this.mWebViewFragment = webViewFragment;
            // Listeners are attached after the commit, and the bridge drops any page callback that
            // arrives while they are still null.
            webViewFragment.mLifeCycleListener = new KakaoMapStrategy$1(this);
            this.mWebViewFragment.mListener = new KakaoMapStrategy$2(this);
            // The button layout's height, or 0 without one, becomes the WebView's bottom padding.
            if (hasButtonLayout.booleanValue()) {
                dimensionPixelSize = this.mContext.getResources().getDimensionPixelSize(R.dimen.location_picker_button_layout_height);
            } else {
                dimensionPixelSize = 0;
            }
            this.mWebViewFragment.mBottomPadding = dimensionPixelSize;
        }
    }

    @Override // com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy
    public final Boolean isMapNull() {
        // True until the fragment exists and its onCreateView has created the WebView.
        if (this.mWebViewFragment != null && this.mWebViewFragment.mWebView != null) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override // com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy
    public final void newLatLngZoom(LatLng latLng, Boolean zoom, Boolean animate) {
        if (isMapNull().booleanValue()) {
            return;
        }
        this.mWebViewFragment.updateCamera(Boolean.FALSE, latLng);
        if (zoom.booleanValue()) {
            this.mWebViewFragment.updateZoom(latLng, Integer.valueOf(this.mMapZoomLevel));
        }
    }

    @Override // com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy
    public final void setCallBack(MapStrategy.LocationCallback locationCallback) {
        this.mCallBack = locationCallback;
    }

    @Override // com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy
    public final void setMapZoomLevel(Double radius) {
        if (isMapNull().booleanValue()) {
            return;
        }
        // Converts a radius in metres to a zoom level, adding 3 levels per 1800 m above 200 m. For
        // example, 200 gives 5, 800 gives 6 and 2000 gives 8, while 50 gives -0.25, which rounds
        // to 0 and also gives 5.
        int round = Math.round(((radius.floatValue() - 200.0f) * 3.0f) / 1800.0f) + 5;
        // Only stored here; it takes effect on the next newLatLngZoom call with zoom set.
        this.mMapZoomLevel = round;
        LocationLogger.i("KakaoMapStrategy", "Set Map ZoomLevel from (" + radius + ")m: " + round);
    }

    @Override // com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy
    public final void takeSnapShot(final Bundle bundle) {
        um.a_2 disposableContainer = this.mCompositeDisposable;
        l_2 snapShot = this.mWebViewFragment.snapShot();
        // The captured bitmap is encoded by encodeSnapShot. Success goes to deliverSnapShot and
        // any failure to reportSnapShotError, so snapShotReady is called in both cases.
        l_2 encoded = new j_2(snapShot, bitmap -> encodeSnapShot((Bitmap) bitmap), 0).k(e_2.b).f(c_2.a());
        an.e_2 observer = new an.e_2(
                stream -> deliverSnapShot(bundle, (ByteArrayOutputStream) stream),
                error -> reportSnapShotError(bundle, (Throwable) error),
                0);
        encoded.i(observer);
        disposableContainer.b(observer);
    }

    @Override // com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy
    public final void updateCircle(LatLng latLng, double radius) {
        this.mWebViewFragment.updateCircle(latLng, Double.valueOf(radius));
    }

    @Override // com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy
    public final void updateMarker(LatLng latLng) {
        if (isMapNull().booleanValue()) {
            return;
        }
        this.mWebViewFragment.updateMarker(latLng);
    }

    private void deliverSnapShot(Bundle outState, ByteArrayOutputStream byteArrayOutputStream) {
        // The encoded image is stored under bundle_key_map in the caller's Bundle before it is
        // handed back.
        outState.putByteArray("bundle_key_map", byteArrayOutputStream.toByteArray());
        ((LocationMapFragment$2) this.mCallBack).snapShotReady(outState);
    }
}
