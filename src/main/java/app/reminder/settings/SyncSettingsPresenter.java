/*
 * Holds the settings screen's context, view and RxJava disposables, and gives the view two
 * actions. One enables sync through the provider; the other wires an AppStoreCallback onto the
 * helper's repository.
 */
package app.reminder.settings;

import android.content.Context;

import app.parking.RubinStateController;

public final class SyncSettingsPresenter implements SettingsPresenterContract, SyncCallback {
    public SyncFailObserver syncObserver;

    public final Context context;
    public final SettingsFragment view;
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public RubinStateController syncDialogTask = null;
    public boolean isSyncing = false;
    public android.database.ContentObserver settingsObserver;
    public boolean logoutPending = false;

    /** Turns sync on and requests it, as the fragment does when the sync screen returns OK. */
    public final void startSync() {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putBoolean("sync_enabled", true);
        // Follows the same steps as SyncOffDialogListener's positive path, but with sync_enabled
        // true and the first requestSync argument true.
        com.samsung.android.app.reminder.base.utils.ReminderSyncUtils.callProvider(this.context, "set_sync_status", bundle);
        com.samsung.android.app.reminder.base.utils.ReminderSyncUtils.requestSync(this.context.getContentResolver(), true, true, true, true, true, false);
    }

    public SyncSettingsPresenter(final Context context, final SettingsFragment view) {
        this.context = context;
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public final void refreshSettings() {
        SyncSettingsHelper cloudHelper = this.view.syncHelper;
        // Without a repository no listener is set, so no AppStoreCallback receives its result
        // codes.
        if (cloudHelper.syncRepository != null) {
            cloudHelper.syncRepository.setListener(new AppStoreCallback(cloudHelper));
        }
    }
}
