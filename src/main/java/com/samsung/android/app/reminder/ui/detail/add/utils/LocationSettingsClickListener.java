/*
 * Dialog click listener that opens the system location-source settings screen through the stored
 * Context, whichever button fired it. If no activity handles the intent, it logs the failure and
 * shows a short toast.
 */
package com.samsung.android.app.reminder.ui.detail.add.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import android.widget.Toast;

import com.samsung.android.app.reminder.R;

import app.log2.Logger2;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public LocationSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        try {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored Context is not an
            // Activity, where Android otherwise rejects the call.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.logError("AddUtils", "Fail to startActivity, " + e + " intent : " + intent);
            Toast.makeText(context, R.string.msg_cannot_open_setting, Toast.LENGTH_SHORT).show();
        }
    }
}
