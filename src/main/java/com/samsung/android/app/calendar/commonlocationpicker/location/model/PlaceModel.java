package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria;

import geo.LatLng2;

import sm.l_2;

/**
 * Common lifecycle for place search providers. Call init before any search.
 */
public interface PlaceModel<R> {
    void init();
    void start();
    void stop();

    /**
     * Each search returns a deferred source that runs once per subscription.
     */
    l_2 searchPOI(String str, Criteria criteria);
    l_2 searchRegion(String str, LatLng2 bounds);
}
