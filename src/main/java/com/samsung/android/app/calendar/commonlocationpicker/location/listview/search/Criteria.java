package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import geo.LatLng2;

/**
 * Immutable search criterion: coordinates, a type string and display text, stored exactly as
 * given, null included.
 */
public class Criteria {
    private final String mDisplayText;
    private final String mType;
    private final LatLng2 mCoordinates;

    public Criteria(LatLng2 latLng2, String type, String displayText) {
        mCoordinates = latLng2;
        mType = type;
        mDisplayText = displayText;
    }

    public LatLng2 getCoordinates() {
        return mCoordinates;
    }

    public String getDisplayText() {
        return mDisplayText;
    }

    public String getType() {
        return mType;
    }
}
