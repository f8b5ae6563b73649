/*
 * Sends the system back press of a BTCarActivity to its cancelAndFinish method. It is created
 * enabled, so it receives back presses for as long as it stays registered.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import androidx.activity.OnBackPressedCallback;

import com.samsung.android.app.calendar.commonlocationpicker.location.BTCarActivity;

public final class BTCarBackCallback extends OnBackPressedCallback {
    public final BTCarActivity activity;

    public BTCarBackCallback(BTCarActivity bTCarActivity) {
        super(true);
        this.activity = bTCarActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.cancelAndFinish();
    }
}
