package com.samsung.android.app.calendar.commonlocationpicker.location.strategy;

import android.os.Bundle;

import com.samsung.android.app.calendar.commonlocationpicker.location.LocationMapFragment$2;

import geo.LatLng;

import sm.l_2;

/**
 * Contract for a map backend in the location picker. KakaoMapStrategy implements it over a WebView
 * page.
 */
public interface MapStrategy {

    void destroy();

    l_2 getCameraPosition();

    void handleErrorMessage();

    void initMap(Boolean hasButtonLayout);

    Boolean isMapNull();

    void newLatLngZoom(LatLng latLng, Boolean zoom, Boolean animate);

    void setCallBack(LocationMapFragment$2 locationCallback);

    /**
     * The radius is in metres, as KakaoMapStrategy logs it.
     */
    void setMapZoomLevel(Double radius);

    void takeSnapShot(Bundle bundle);

    void updateCircle(LatLng latLng, double radius);

    void updateMarker(LatLng latLng);
}
