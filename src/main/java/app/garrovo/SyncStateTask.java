/*
 * When run, reports a SYNC state with a value of 0L to a settings fragment, and skips the call if
 * the fragment is no longer added.
 */
package app.garrovo;

import com.samsung.android.app.reminder.base.constant.DataConstants;

public final class SyncStateTask implements Runnable {
    public final GarroVoSettingsFragment fragment;

    public SyncStateTask(GarroVoSettingsFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void run() {
        GarroVoSettingsFragment fragment2 = this.fragment;
        if (fragment2.isAdded()) {
            fragment2.onSyncStatusUpdated(DataConstants.SyncState.SYNC, 0L);
        }
    }
}
