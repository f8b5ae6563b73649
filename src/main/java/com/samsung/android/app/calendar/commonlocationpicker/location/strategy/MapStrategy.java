package com.samsung.android.app.calendar.commonlocationpicker.location.strategy;

import android.os.Bundle;


import com.samsung.android.libcalendar.common.location.Coordinates;

import io.reactivex.Single;

/**
 * Contract for a map backend in the location picker. KakaoMapStrategy implements it over a WebView
 * page.
 */
public interface MapStrategy {

    /** What a map backend reports back to its fragment (LocationMapFragment$2 implements it). */
    interface LocationCallback {
        void mapReady();

        void snapShotReady(Bundle bundle);

        /** A long press on the map at the given point; a fragment that handles it overrides this. */
        default void onMapLongClick(Coordinates latLng) {
        }
    }

    void destroy();

    Single<Coordinates> getCameraPosition();

    void handleErrorMessage();

    void initMap(Boolean hasButtonLayout);

    Boolean isMapNull();

    void newLatLngZoom(Coordinates latLng, Boolean zoom, Boolean animate);

    void setCallBack(LocationCallback locationCallback);

    /**
     * The radius is in metres, as KakaoMapStrategy logs it.
     */
    void setMapZoomLevel(Double radius);

    void takeSnapShot(Bundle bundle);

    void updateCircle(Coordinates latLng, double radius);

    void updateMarker(Coordinates latLng);
}
