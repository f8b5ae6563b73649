/*
 * Contract for a map view that can be refreshed, report whether it has loaded, take a key and
 * switch map type.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

public interface MapController {
    void refreshMap();
    Boolean isMapLoaded();
    void setMapKey(String key);
    void setMapType(Constants.MapType mapType);
}
