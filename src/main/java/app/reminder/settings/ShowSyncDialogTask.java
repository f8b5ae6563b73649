/*
 * Shows the sync dialog with a SyncOffDialogListener attached and stores it in the helper's dialog
 * field.
 */
package app.reminder.settings;

import android.content.Context;

import app.calendar.importer.CalendarSyncUtils;

public final class ShowSyncDialogTask implements Runnable {
    public final SyncSettingsHelper presenter;

    public ShowSyncDialogTask(SyncSettingsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        SyncSettingsHelper helper = this.presenter;
        Context context = helper.getContext();
        // The null check stops a second dialog from opening while one is stored.
        // SyncOffDialogListener clears the field after any button.
        if (context != null && helper.dialog == null) {
            helper.dialog = CalendarSyncUtils.showSyncDialog(context, new SyncOffDialogListener(helper, context));
        }
    }
}
