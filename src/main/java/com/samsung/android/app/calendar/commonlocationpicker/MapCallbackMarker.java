package com.samsung.android.app.calendar.commonlocationpicker;

public interface MapCallbackMarker {
    /** The map type picked in the search bar's spinner. */
    void changeMapType(Constants.MapType mapType);
}
