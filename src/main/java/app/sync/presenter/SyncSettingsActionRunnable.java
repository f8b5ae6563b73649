/*
 * Runs one of two deferred UI actions picked by the action code. Code 0 refreshes a sync settings
 * screen with its presenter's current sync state. Any other code reloads a category list and, when
 * a sync was already flagged, starts an asynchronous permission check. The constructor stores both
 * values, and run() casts the fragment to the type that matches the code.
 */
package app.sync.presenter;

import androidx.fragment.app.Fragment;

import com.samsung.android.app.reminder.ui.list.category.setting.CategoryFragment;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryViewModel;
import com.samsung.android.app.reminder.ui.list.category.setting.PermissionResultConsumer;
import com.samsung.android.app.reminder.ui.settings.sync.scloud.SyncSettingsFragment;

public final class SyncSettingsActionRunnable implements Runnable {

    // 0 refreshes the sync settings screen, anything else reloads the category list.
    public final int action;

    public final Fragment fragment;

    public SyncSettingsActionRunnable(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Fragment fragment = this.fragment;
        switch (action) {
            case 0:
                // When action is 0 the fragment must be a SyncSettingsFragment, or this cast
                // throws ClassCastException.
                SyncSettingsFragment syncSettingsFragment = (SyncSettingsFragment) fragment;
                if (syncSettingsFragment.isAdded()) {
                    syncSettingsFragment.onSyncStatusUpdated(syncSettingsFragment.getPresenter().getSyncState(), 0L);
                    return;
                }
                return;
            default:
                CategoryViewModel viewModel = ((CategoryFragment) fragment).getViewModel();
                viewModel.loadAllSpaceCategories();
                // isSyncing is read before setSyncing(true) below, so the permission check runs
                // only when an earlier run had already set the flag.
                if (viewModel.isSyncing()) {
                    viewModel.getGroupInvitationModel().isPermissionGrantedAsync(new PermissionResultConsumer(true, viewModel));
                }
                viewModel.setSyncing(true);
                return;
        }
    }
}
