package app.reminder.settings;

import android.content.Context;

import app.parking.RubinStateController;

public final class SyncSettingsPresenter implements SettingsPresenterContract {
    public SyncFailObserver syncObserver;

    public final Context context;
    public final SettingsFragment view;
    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Starts as null and holds the pending sync dialog task when one is set.
     */
    public RubinStateController syncDialogTask = null;
    public boolean isSyncing = false;

    public SyncSettingsPresenter(final Context context, final SettingsFragment view) {
        this.context = context;
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Does nothing when the sync repository is absent; otherwise it replaces the repository
     * listener with a store or settings launcher.
     */
    public final void refreshSettings() {
        SyncSettingsHelper cloudHelper = this.view.syncHelper;
        if (cloudHelper.syncRepository != null) {
            cloudHelper.syncRepository.setListener(new AppStoreCallback(cloudHelper));
        }
    }
}
