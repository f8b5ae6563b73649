/*
 * Sends the system back press of a LocationActivity to its handleBackPress method. It is created
 * enabled, so it receives back presses for as long as it stays registered.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import androidx.activity.OnBackPressedCallback;

import com.samsung.android.app.calendar.commonlocationpicker.location.LocationActivity;

public final class LocationBackCallback extends OnBackPressedCallback {
    public final LocationActivity activity;

    public LocationBackCallback(LocationActivity locationActivity) {
        super(true);
        this.activity = locationActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.handleBackPress();
    }
}
