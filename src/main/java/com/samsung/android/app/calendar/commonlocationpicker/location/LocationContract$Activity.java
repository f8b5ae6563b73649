/*
 * Host callback, set on AbstractLocationFragment, that switches the screen to the map fragment.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location;

public interface LocationContract$Activity {
    void switchToMapFragment();
}
