/*
 * Turns sync off when the positive button is pressed, and closes the stored dialog whichever
 * button is pressed.
 */
package app.reminder.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import app.log2.Logger2;

import app.calendar.importer.CalendarSyncUtils;

import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;

/**
 * Handles the buttons of the dialog shown when sync is blocked by GDPR.
 */
public final class SyncOffDialogListener implements DialogInterface.OnClickListener {
    public final SyncSettingsHelper presenter;
    public final Context context;

    public SyncOffDialogListener(SyncSettingsHelper presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        SyncSettingsHelper helper = this.presenter;
        // Only the positive button changes state. The switch is unchecked, the provider stores
        // sync_enabled as false, a sync is requested, and CalendarSyncUtils.markSynced is called.
        if (which == -1) { // DialogInterface.BUTTON_POSITIVE
            Logger2.logDebug("SyncSettingsHelper", "off the sync");
            helper.switchPreference.setChecked(false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("sync_enabled", false);
            Context context = this.context;
            ReminderSyncUtils.callProvider(context, "set_sync_status", bundle);
            ReminderSyncUtils.requestSync(context.getContentResolver(), false, true, true, true, true, false);
            CalendarSyncUtils.markSynced(context);
        }
        // Clearing helper.dialog after every button lets ShowSyncDialogTask show a new dialog
        // later. The field must be non-null when a button is clicked.
        helper.dialog.dismiss();
        helper.dialog = null;
    }
}
