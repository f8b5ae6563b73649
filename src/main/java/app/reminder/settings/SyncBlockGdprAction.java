package app.reminder.settings;

/**
 * Posted when settings is opened from the "sync blocked (GDPR)" notification: refreshes the sync
 * switch so it shows the current, blocked state.
 */
public final class SyncBlockGdprAction implements Runnable {
    private final SyncSettingsHelper helper;

    public SyncBlockGdprAction(SyncSettingsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        this.helper.refreshSyncSwitch();
    }
}
