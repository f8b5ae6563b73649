/*
 * Maps sync callbacks onto MsGraphRefreshable.changeSyncState. Start becomes SYNC, success becomes
 * DONE, stop becomes CANCELED, and failure becomes FAILED with its message, which is only logged.
 */
package app.refresh;

import com.samsung.android.app.reminder.base.constant.DataConstants;

import app.sync.SyncCallback;

public final class SyncStateListener implements SyncCallback {
    public final MsGraphRefreshable owner;

    public SyncStateListener(MsGraphRefreshable owner) {
        this.owner = owner;
    }

    @Override
    public final void onStop() {
        // For the owner's status queries, CANCELED counts as neither syncing, failed nor done.
        owner.changeSyncState(DataConstants.SyncState.CANCELED, "");
    }

    @Override
    public final void onSucceeded() {
        owner.changeSyncState(DataConstants.SyncState.DONE, "");
    }

    @Override
    public final void onFailed(String s) {
        owner.changeSyncState(DataConstants.SyncState.FAILED, s);
    }

    @Override
    public final void onStart() {
        owner.changeSyncState(DataConstants.SyncState.SYNC, "");
    }
}
