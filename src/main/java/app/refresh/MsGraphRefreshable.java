/*
 * Adapts GarroVo sync to the Refreshable contract that the delegate drives. refresh or
 * startListening creates a GarroVoManager2 on the application context when none exists.
 * startListening hands it a SyncStateListener tied to the host fragment, and that listener's
 * callbacks feed changeSyncState. Apart from stopListening, changeSyncState is the only writer of
 * syncState, and it forwards every change to the delegate, so isSyncing, isFailed and isDone read
 * the latest reported state. stopListening clears both the client and the state, and after that
 * all three queries return false until a new state arrives.
 */
package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.constant.DataConstants;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;
import com.samsung.android.app.reminder.ui.list.main.MainListFragment;

import app.alarm.AccountUtils;
import app.log2.AppLogger;
import app.sync.GarroVoManager2;

public final class MsGraphRefreshable implements Refreshable {
    @NonNull
    public final Context context;

    @NonNull
    public final MainListFragment host;

    @NonNull
    public final RefreshDelegate delegate;

    /**
     * Null before first use and again after stopListening.
     */
    @Nullable
    public GarroVoManager2 graphClient = null;

    /**
     * Null means no state has been reported yet; each status query treats that as neither syncing,
     * failed nor done.
     */
    @Nullable
    public DataConstants.SyncState syncState = null;


    public MsGraphRefreshable(
            @NonNull Context context,
            @NonNull MainListFragment host,
            @NonNull RefreshDelegate delegate
    ) {
        this.context = context;
        this.host = host;
        this.delegate = delegate;
    }

    @Override
    public final boolean isAvailable() {
        return AccountUtils.hasGraphAccount(context);
    }

    @Override
    public final boolean isEnabled() {
        return AccountUtils.hasGraphAccount(context)
                && ReminderSyncUtils.isGarroVoEnabled(context);
    }

    @Override
    public final boolean isWifiOnly() {
        return ReminderSyncUtils.isGarroVoWifiOnly(context);
    }

    /**
     * CANCELING still counts as syncing, so the delegate keeps waiting while a cancel is in
     * progress.
     */
    @Override
    public final boolean isSyncing() {
        return syncState == DataConstants.SyncState.SYNC
                || syncState == DataConstants.SyncState.CANCELING;
    }

    @Override
    public final boolean isFailed() {
        return syncState == DataConstants.SyncState.FAILED ||
                syncState == DataConstants.SyncState.FAILED_GDPR;
    }

    @Override
    public final boolean isDone() {
        return syncState == DataConstants.SyncState.DONE;
    }

    @Override
    public final boolean refresh() {
        AppLogger.logInfo(getTag(), "refresh");

        // The client is null when refresh runs before startListening or after stopListening.
        if (graphClient == null) {
            graphClient = new GarroVoManager2(context.getApplicationContext());
        }

        boolean refreshed = graphClient.startSync(false);
        // SYNC is set as soon as the sync starts, without waiting for the listener's onStart, so
        // the delegate sees it as syncing at once.
        if (refreshed) {
            changeSyncState(DataConstants.SyncState.SYNC, "");
        }
        return refreshed;
    }

    @Override
    public final void startListening() {
        AppLogger.logInfo(getTag(), "startListening");

        if (graphClient == null)
            graphClient = new GarroVoManager2(context.getApplicationContext());

        // Each call passes a new SyncStateListener, and its callbacks come back through
        // changeSyncState.
        graphClient.observeWork(host, new SyncStateListener(this));
    }

    @Override
    public final void stopListening() {
        AppLogger.logInfo(getTag(), "stopListening");
        graphClient = null;
        syncState = null;
    }

    /**
     * The string goes only to the log; the delegate receives just this refreshable and the new
     * state.
     */
    public final void changeSyncState(@NonNull DataConstants.SyncState state, String s) {
        AppLogger.logInfo(getTag(), "onChangeSyncState: " + state + " " + s);
        syncState = state;
        delegate.onChangeSyncState(this, state);
    }

    @Override
    public final int getTitleResId() {
        return R.string.list_graph_sync_plan_title;
    }

    @NonNull
    @Override
    public final String getTag() {
        return "MsGraphRefreshable";
    }
}
