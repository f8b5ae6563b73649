/*
 * Backs the sync settings screen. It reads and writes sync switches through provider calls, asks
 * for sync to start or stop when the enabled switch really changes, and reports status and last
 * sync time to the fragment. A content observer on the sync-state URI is registered only between
 * setContentObserverEnabled(true) and setContentObserverEnabled(false), which setSyncPaused
 * drives. The cached syncState changes only through updateSyncState.
 */
package app.sync.presenter

import android.content.Context
import android.os.Bundle
import android.os.Handler
import app.log2.Logger2
import com.samsung.android.app.reminder.base.constant.DataConstants.SyncState
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils
import com.samsung.android.app.reminder.ui.settings.sync.scloud.SyncSettingsFragment
import reminder.data.ReminderProvider
import settings.SyncPresenterContract

class SyncSettingsPresenter(@JvmField val context: Context, @JvmField val fragment: SyncSettingsFragment) : SyncPresenterContract {

    /**
     * Starts as IDLE, and nothing in this class sets it except updateSyncState.
     */
    private var syncState: SyncState = SyncState.IDLE

    /**
     * Non-null only while registered; the null checks below keep it from being registered twice or
     * unregistered when absent.
     */
    var syncObserver: SyncStatusObserver? = null

    override fun setSyncEnabled(isEnabled: Boolean) {
        // Acts only on a change, so passing the current value sends no provider call and no sync
        // request.
        if (ReminderSyncUtils.isSyncEnabled(context) != isEnabled) {
            val data = Bundle()
            data.putBoolean("sync_enabled", isEnabled)
            ReminderSyncUtils.callProvider(context, "set_sync_status", data)
            // The provider gets the new status first; then sync is asked to start or stop to match
            // it.
            if (isEnabled) {
                requestStartSync()
            } else {
                requestStopSync()
            }
        }
    }

    override fun setWifiOnly(wifiOnlySync: Boolean) {
        val data = Bundle()
        data.putBoolean("sync_wifi_only", wifiOnlySync)
        // Always written, unlike setSyncEnabled, and through the same set_sync_status method with
        // a different key.
        ReminderSyncUtils.callProvider(context, "set_sync_status", data)
    }

    override fun isSyncEnabled(): Boolean
        = ReminderSyncUtils.isSyncEnabled(context)

    override fun isWifiOnly(): Boolean
        {
            val data = ReminderSyncUtils.callProvider(context, "get_sync_status", null)
            // A null provider result or a missing key reads as false.
            return data?.getBoolean("sync_wifi_only", false) ?: false
        }

    val syncProgress: Int
        get() = 0

    fun setContentObserverEnabled(enable: Boolean) {
        if (enable) {
            if (syncObserver == null) {
                // Handler() binds to the calling thread's looper, so this must be called on a
                // thread that has one, such as the main thread.
                syncObserver = SyncStatusObserver(this, Handler())
                // The true argument also delivers changes for URIs below syncStateChangeUri.
                context.contentResolver.registerContentObserver(
                    ReminderProvider.syncStateChangeUri, true, syncObserver!!
                )
            }
        } else {
            if (syncObserver != null) {
                context.contentResolver.unregisterContentObserver(syncObserver!!)
                syncObserver = null
            }
        }
    }

    fun refreshSyncStatus() {
        val data = ReminderSyncUtils.callProvider(context, "get_sync_status", null)
        // The stored int is an index into SyncState.entries, so a null result or missing key gives
        // the first declared state.
        val syncState = SyncState.entries[data?.getInt("sync_state", 0) ?: 0]
        // A null result from this call gives 0 as the last sync time.
        val localLastSyncTime = ReminderSyncUtils.callProvider(context.applicationContext, "get_local_last_sync_time", null)
            ?.getLong("key_local_last_sync_time") ?: 0L
        fragment.onSyncStatusUpdated(syncState, localLastSyncTime)
    }

    fun requestStartSync(): Boolean {
        Logger2.d(TAG, "requestStartSync()")
        ReminderSyncUtils.requestSync(context.contentResolver, true, false, true, true, true, false)
        // Reports true whatever the request does.
        return true
    }

    fun requestStopSync() {
        Logger2.d(TAG, "requestStopSync()")
        // Same call as requestStartSync, with the first two flags swapped.
        ReminderSyncUtils.requestSync(context.contentResolver, false, true, true, true, true, false)
    }

    fun onPause() {
    }

    override fun start() {
    }

    override fun getSyncState(): SyncState = syncState

    /** Only records the state; the screen redraws from onSyncStatusUpdated. */
    override fun updateSyncState(state: SyncState) {
        syncState = state
    }

    /**
     * These contract methods only delegate to the request and refresh methods above.
     */
    override fun startSync(): Boolean = requestStartSync()

    override fun stopSync() = requestStopSync()

    override fun refreshLastSyncTime() = refreshSyncStatus()

    /** The sync state observer runs only while the screen shows the sync status. */
    override fun setSyncPaused(paused: Boolean) = setContentObserverEnabled(!paused)

    /** Samsung Cloud keeps no per-account queue here: the count is unknown. */
    override fun getPendingCount(): Int = -1

    /** The Samsung account belongs to the device; leaving sync here only stops it. */
    override fun signOut2() = requestStopSync()

    companion object {
        const val TAG: String = "SyncSettingsPresenter"
    }
}
