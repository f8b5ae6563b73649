/*
 * Delayed task that closes the progress dialog shown after sign-in. It reads the dialog from a
 * one-slot array shared with the code that created it.
 */
package app.reminder.settings;

import app.log2.Logger2;

import androidx.appcompat.app.AlertDialog;

public final class DismissProgressTask implements Runnable {
    public final SyncSettingsHelper presenter;
    public final AlertDialog[] dialogHolder;

    public DismissProgressTask(SyncSettingsHelper presenter, AlertDialog[] dialogHolder) {
        this.presenter = presenter;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void run() {
        SyncSettingsHelper helper = this.presenter;
        // Nothing is dismissed once the fragment is unavailable, or when the slot stayed null
        // because no dialog was built.
        if (helper.isFragmentAvailable()) {
            if (this.dialogHolder[0] != null) {
                Logger2.logInfo("SyncSettingsHelper", "onSuccess dismiss");
                this.dialogHolder[0].dismiss();
            }
        }
    }
}
