/*
 * Callback run once when the user releases the radius seek bar.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.widget;

public interface RadiusChangeListener {
    void onRadiusChanged();
}
