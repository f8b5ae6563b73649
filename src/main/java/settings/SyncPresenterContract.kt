package settings

import com.samsung.android.app.reminder.base.constant.DataConstants.SyncState

/**
 * What a sync settings screen (SyncSettingFragment and its subclasses) asks of its presenter:
 * the sync switch, the Wi-Fi-only option, starting/stopping a sync and the shown sync state.
 */
interface SyncPresenterContract {
    fun start()

    fun setWifiOnly(wifiOn: Boolean)

    fun isWifiOnly(): Boolean

    fun getSyncState(): SyncState

    fun setSyncEnabled(enable: Boolean)

    fun isSyncEnabled(): Boolean

    /** Returns false when the sync could not be started (network dialog pending, no network). */
    fun startSync(): Boolean

    /** Accounts waiting to be synced, or -1 when unknown. */
    fun getPendingCount(): Int

    fun stopSync()

    fun refreshLastSyncTime()

    fun signOut2()

    fun updateSyncState(state: SyncState)

    /** The screen stops (true) or resumes (false) showing sync progress. */
    fun setSyncPaused(paused: Boolean)
}
