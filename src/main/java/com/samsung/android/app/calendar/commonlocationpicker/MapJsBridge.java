/*
 * Bridge between JavaScript in a WebView and the location picker. Each @JavascriptInterface method
 * reads what it needs from the wrapped fragment: the key, the PresenterWrapper listener or the
 * ready callback. WebView calls these methods on a thread other than the UI thread. Clicks are
 * therefore posted to the main looper before they reach the weakly held LocationListener. Camera
 * positions go straight to the presenter on the calling thread. When a listener or callback field
 * is null, the call does nothing.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.samsung.android.libcalendar.common.location.Coordinates;

import java.lang.ref.Reference;
import java.util.Optional;

public final class MapJsBridge {
    public final WebViewFragment state;

    public MapJsBridge(WebViewFragment fragment) {
        state = fragment;
    }

    /**
     * Logs the point and reads the presenter's map callback reference. It stops without notifying
     * anyone if the reference is null or its target has been collected.
     */
    public static void dispatchClick(double lat, double lng, PresenterWrapper presenter) {
        String message = "Lat: " + lat + " / Lng: " + lng;
        Log.w("[LocationPicker] ".concat("WebViewFragment"), message);
        Coordinates coordinates = new Coordinates(lat, lng);
        PresenterWrapper mapListener = presenter;
        Reference clickListenerRef = mapListener.presenter.getMapCallbackRef();
        if (clickListenerRef != null) {
            LocationListener clickListener = (LocationListener) clickListenerRef.get();
            if (clickListener != null) {
                clickListener.onMapLongClick(coordinates);
            }
        }
    }

    /**
     * Creates a new main-looper Handler on every call; the callback runs later, not before this
     * method returns.
     */
    public static void postOnMainThread(MainThreadCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::invoke);
    }

    /**
     * Runs on whichever thread calls it; from onCameraPosition that is the JavaScript thread, not
     * the main thread.
     */
    public static void updateCameraPosition(double lat, double lng, PresenterWrapper presenter) {
        Coordinates coordinates = new Coordinates(lat, lng);
        PresenterWrapper mapListener = presenter;
        mapListener.presenter.setCameraCoordinates(coordinates);
    }

    @JavascriptInterface
    public String getApiKey() {
        String message = "JS Key Requested";
        Log.i("[LocationPicker] ".concat("WebViewFragment"), message);
        return state.kakaoKey;
    }

    @JavascriptInterface
    public void onCameraPosition(double lat, double lng) {
        Optional<PresenterWrapper> listener = Optional.ofNullable(state.listener);
        listener.ifPresent(presenter -> updateCameraPosition(lat, lng, presenter));
    }

    /**
     * Posted to the main looper so the LocationListener is called on the UI thread.
     */
    @JavascriptInterface
    public void onClick(double lat, double lng) {
        Optional<PresenterWrapper> listener = Optional.ofNullable(state.listener);
        listener.ifPresent(presenter -> new Handler(Looper.getMainLooper())
                .post(() -> dispatchClick(lat, lng, presenter)));
    }

    @JavascriptInterface
    public void onReady() {
        Optional<MainThreadCallback> callback = Optional.ofNullable(state.callback);
        // Runs only if the fragment's callback field is non-null when the page reports ready.
        callback.ifPresent(new ActionConsumer());
    }

    @JavascriptInterface
    public void onZoomChanged(int zoom) {
        Optional<PresenterWrapper> listener = Optional.ofNullable(state.listener);
        // zoom level changes need no handling
        listener.ifPresent(presenter -> {
        });
    }

    @JavascriptInterface
    public void sendMessage(String message) {
        // Null and empty messages are dropped without logging.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.d("[LocationPicker] ".concat("WebViewFragment"), message);
    }
}
