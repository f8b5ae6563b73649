/*
 * Refreshable backed by the signed-in account's cloud sync. Its status comes from a provider call
 * that returns a bundle whose integer is mapped to a SyncState. startListening registers a content
 * observer so later changes re-read that state, and every update is pushed to the delegate.
 * refresh marks the state as syncing before it requests a sync, and stopListening unregisters the
 * observer and forgets the state.
 */
package app.refresh;

import app.alarm.AccountUtils;
import app.log2.Logger2;

import android.content.ContentResolver;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.constant.DataConstants;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;

import reminder.data.ReminderProvider;

public final class SamsungCloudRefreshable implements Refreshable {

    public final Context context;
    public final RefreshDelegate delegate;
    /**
     * Created in startListening on first use and set back to null in stopListening.
     */
    public SyncObserver observer;
    /**
     * Null before the first read and after stopListening; while null, isSyncing, isFailed and
     * isDone all return false.
     */
    public DataConstants.SyncState syncState = null;

    public SamsungCloudRefreshable(Context context, RefreshDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public final boolean isAvailable() {
        return AccountUtils.isSamsungAccountLoggedIn(this.context);
    }

    @Override
    public final boolean isEnabled() {
        Context context = this.context;
        // Requires both login and sync switched on, so an available source can still be disabled.
        return AccountUtils.isSamsungAccountLoggedIn(context) && ReminderSyncUtils.isSyncEnabled(context);
    }

    @Override
    public final int getTitleResId() {
        return R.string.sa_cloud_reminders;
    }

    @Override
    public final boolean isWifiOnly() {
        BaseBundle callProvider = ReminderSyncUtils.callProvider(this.context, "get_sync_status", null);
        // A missing bundle or key counts as not Wi-Fi only.
        return callProvider != null && callProvider.getBoolean("sync_wifi_only", false);
    }

    @Override
    public final boolean isSyncing() {
        DataConstants.SyncState state = this.syncState;
        // A sync that is being canceled still reports as syncing.
        return state == DataConstants.SyncState.SYNC || state == DataConstants.SyncState.CANCELING;
    }

    @Override
    public final boolean isFailed() {
        DataConstants.SyncState state = this.syncState;
        return state == DataConstants.SyncState.FAILED || state == DataConstants.SyncState.FAILED_GDPR;
    }

    @Override
    public final boolean isDone() {
        return this.syncState == DataConstants.SyncState.DONE;
    }

    @Override
    public final void startListening() {
        StringBuilder sb = new StringBuilder();
        sb.append("startListening ");
        sb.append(this.observer);
        Logger2.logInfo("SamsungCloudRefreshable", sb.toString());
        if (this.observer == null) {
            // The handler uses the main looper, so observer callbacks and the delegate updates
            // they trigger run on the main thread.
            this.observer = new SyncObserver(this, new Handler(Looper.getMainLooper()));
        }
        ContentResolver contentResolver = this.context.getContentResolver();
        // Passing true also watches descendant URIs. The current state is read right after
        // registering, so the delegate sees it without waiting for a change.
        contentResolver.registerContentObserver(ReminderProvider.syncStateChangeUri, true, this.observer);
        DataConstants.SyncState syncState2 = readSyncState();
        this.syncState = syncState2;
        this.delegate.onChangeSyncState(this, syncState2);
    }

    @Override
    public final void stopListening() {
        StringBuilder sb = new StringBuilder();
        sb.append("stopListening ");
        sb.append(this.observer);
        Logger2.logInfo("SamsungCloudRefreshable", sb.toString());
        SyncObserver syncObserver = this.observer;
        if (syncObserver != null) {
            this.context.getContentResolver().unregisterContentObserver(syncObserver);
            this.observer = null;
            this.syncState = null;
        }
    }

    @Override
    public final boolean refresh() {
        Logger2.logInfo("SamsungCloudRefreshable", "refresh");
        // The state is set to SYNC and reported before the request, so the delegate sees a syncing
        // source at once; the observer later replaces it with the provider's state.
        DataConstants.SyncState state = DataConstants.SyncState.SYNC;
        this.syncState = state;
        this.delegate.onChangeSyncState(this, state);
        ReminderSyncUtils.requestSync(this.context.getContentResolver(), true, false, true, true, true, false);
        return true;
    }

    /**
     * Maps the provider's sync_state integer to an enum constant by ordinal. A missing bundle or
     * key gives 0. A value of -1, or one equal to the constant count, is logged and replaced by
     * IDLE.
     */
    public final DataConstants.SyncState readSyncState() {
        DataConstants.SyncState[] enumConstants = DataConstants.SyncState.values();
        BaseBundle callProvider = ReminderSyncUtils.callProvider(this.context, "get_sync_status", null);
        int i = 0;
        if (callProvider != null) {
            i = callProvider.getInt("sync_state", 0);
        }
        if (i >= 0 && i < enumConstants.length) {
            return enumConstants[i];
        }
        Logger2.logError("SamsungCloudRefreshable", "invalid sync state " + i);
        return DataConstants.SyncState.IDLE;
    }

    @Override
    public final String getTag() {
        return "SamsungCloudRefreshable";
    }
}
