/*
 * Defers an enabled-state update to a sync settings fragment and applies the stored flag only if
 * the fragment is still added when run() executes, so a run that comes after the fragment detaches
 * does nothing.
 */
package app.sync.presenter;

import com.samsung.android.app.reminder.ui.settings.sync.scloud.SyncSettingsFragment;

public final class SyncSettingsUpdateRunnable implements Runnable {
    public final SyncSettingsFragment fragment;

    public final boolean enabled;

    public SyncSettingsUpdateRunnable(SyncSettingsFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        SyncSettingsFragment syncSettingsFragment = this.fragment;
        if (syncSettingsFragment.isAdded()) {
            syncSettingsFragment.updateEnabledState(this.enabled);
        }
    }
}
