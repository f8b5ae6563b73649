/*
 * Immutable holder of coordinates, a type string and display text, all set in the constructor and
 * only read back through getters.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import com.samsung.android.libcalendar.common.location.Coordinates;

public class Criteria {
    private final String mDisplayText;
    private final String mType;
    private final Coordinates mCoordinates;

    /**
     * The parameter order is coordinates, type, display text, which differs from the order in
     * which the fields are declared.
     */
    public Criteria(Coordinates latLng2, String type, String displayText) {
        mCoordinates = latLng2;
        mType = type;
        mDisplayText = displayText;
    }

    public Coordinates getCoordinates() {
        return mCoordinates;
    }

    public String getDisplayText() {
        return mDisplayText;
    }

    public String getType() {
        return mType;
    }
}
