/*
 * Bridge registered on the WebView under the name android, so the page's scripts can call the
 * @JavascriptInterface methods. Each callback first checks the matching listener on the fragment
 * (mListener or mLifeCycleListener) and silently drops the event while that listener is null. The
 * static helpers then act on the KakaoMapStrategy behind the listener: camera reports update its
 * cached position, clicks drive the map fragment, and readiness is posted to the main thread.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.strategy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationMapFragment;
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationMapFragment$2;
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationPresenterImpl;
import com.samsung.android.app.calendar.commonlocationpicker.location.salog.SALocationFragment;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;

import geo.LatLng;

import network.NetworkUtils;

import java.util.Optional;

import util.MathUtil;

public final class WebViewFragment$JavaScriptInterface {
    public final WebViewFragment fragment;

    public WebViewFragment$JavaScriptInterface(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    /**
     * Only caches the position, which getCameraPosition later reads.
     */
    public static void applyCameraPosition(double latitude, double longitude, KakaoMapStrategy$2 listener) {
        LatLng position = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        listener.strategy.mLastCameraPosition = position;
    }

    /**
     * Logs the press, then moves the map fragment to the point and looks up search text for it.
     * With no network it shows a toast but still does both.
     */
    public static void handleClick(double latitude, double longitude, KakaoMapStrategy$2 listener) {
        LocationLogger.w("WebViewFragment", "Lat: " + latitude + " / Lng: " + longitude);
        LatLng position = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        LocationMapFragment$2 callBack = (LocationMapFragment$2) listener.strategy.mCallBack;
        SALocationFragment pressedFragment = callBack.this$0;
        pressedFragment.logPressedOnMap();
        Context context = callBack.this$0.getContext();
        // A detached fragment has no context, so the click is logged and dropped.
        if (context == null) {
            LocationLogger.e("LocationMapFragment", "Context is null onMapLongClick");
        } else {
            if (!NetworkUtils.isNetworkConnected(context)) {
                MathUtil.showToast(R.string.string_no_network_connection, context);
            }
            callBack.this$0.updateMapView(position, Boolean.FALSE, Boolean.TRUE);
            LocationMapFragment mapFragment = callBack.this$0;
            mapFragment.updateSearchTextFromCoordinates(position,
                    ((LocationPresenterImpl) mapFragment.mPresenter).mTransitionType);
        }
    }

    /**
     * JavaScript interface methods run on a WebView background thread, so the ready event is
     * posted to the main looper before it touches views or the keyboard.
     */
    public static void handleReady(KakaoMapStrategy$1 listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onMapReady);
    }

    public static void handleZoomChanged(int zoomLevel, KakaoMapStrategy$2 listener) {
        // Zoom changes from the page are not used.
    }

    @JavascriptInterface
    public void onCameraPosition(double latitude, double longitude) {
        Optional.ofNullable(this.fragment.mListener).ifPresent(listener -> applyCameraPosition(latitude, longitude, listener));
    }

    @JavascriptInterface
    public void onClick(double latitude, double longitude) {
        Optional.ofNullable(this.fragment.mListener).ifPresent(listener -> handleClick(latitude, longitude, listener));
    }

    @JavascriptInterface
    public void onReady() {
        Optional.ofNullable(this.fragment.mLifeCycleListener).ifPresent(listener -> handleReady(listener));
    }

    @JavascriptInterface
    public void onZoomChanged(int zoomLevel) {
        Optional.ofNullable(this.fragment.mListener).ifPresent(listener -> handleZoomChanged(zoomLevel, listener));
    }

    /**
     * Only logs non-empty text; null or empty messages are ignored.
     */
    @JavascriptInterface
    public void sendMessage(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        LocationLogger.d("WebViewFragment", str);
    }
}
