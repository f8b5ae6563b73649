/*
 * Dialog button handler that records the leap event confirmation by setting
 * preferences_confirm_leap_event to true in SharedPreferences.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class LeapEventConfirmClickListener implements DialogInterface.OnClickListener {
    public final SharedPreferences preferences;

    public LeapEventConfirmClickListener(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean("preferences_confirm_leap_event", true);
        // apply() writes asynchronously, so the click returns without waiting for the disk write.
        edit.apply();
    }
}
