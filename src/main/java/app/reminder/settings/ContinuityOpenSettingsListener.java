package app.reminder.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import app.log2.Logger2;

/**
 * "Settings" of the continuity dialog: opens the system settings, where continuity is turned on.
 */
public final class ContinuityOpenSettingsListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ContinuityOpenSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.activity == null) {
            return;
        }
        try {
            this.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (ActivityNotFoundException e) {
            Logger2.error("SettingsFragment", "cannot open settings: " + e.getMessage());
        }
    }
}
