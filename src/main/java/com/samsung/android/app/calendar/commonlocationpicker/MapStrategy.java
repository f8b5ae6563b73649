package com.samsung.android.app.calendar.commonlocationpicker;

import android.os.Bundle;

import com.samsung.android.libcalendar.common.location.Coordinates;

import io.reactivex.Single;

/**
 * Map operations each provider implements; getCameraPosition answers asynchronously.
 */
public interface MapStrategy {
    void onCreate(Bundle bundle);
    void onResume();
    boolean isReady();
    void moveTo(Coordinates cameraPosition);
    void moveToWithZoom(Coordinates cameraPosition, double zoomLevel);
    void moveToWithOptions(Coordinates cameraPosition, boolean z, boolean z2);
    void setZoomLevel(double v);
    void setCallback(MapEventListener mapEventListener);
    void setMyLocationEnabled(boolean z);
    Single<Coordinates> getCameraPosition();
    void destroy();

    /**
     * Told whether an arrive/leave transition is set. The radius circle is drawn by
     * moveToWithZoom, which the fragment calls only with a transition, so a provider needs
     * nothing more by default.
     */
    default void setTransitionEnabled(boolean enabled) {
    }
}
