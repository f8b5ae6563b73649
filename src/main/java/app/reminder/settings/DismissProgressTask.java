package app.reminder.settings;

import app.log2.Logger2;

import network.DialogHost;

public final class DismissProgressTask implements Runnable {
    public final SyncSettingsHelper presenter;
    public final DialogHost[] dialogHolder;

    public DismissProgressTask(SyncSettingsHelper presenter, DialogHost[] dialogHolder) {
        this.presenter = presenter;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void run() {
        SyncSettingsHelper helper = this.presenter;
        if (helper.isFragmentAvailable()) {
            if (this.dialogHolder[0] != null) {
                Logger2.logInfo("SyncSettingsHelper", "onSuccess dismiss");
                this.dialogHolder[0].dismiss();
            }
        }
    }
}
