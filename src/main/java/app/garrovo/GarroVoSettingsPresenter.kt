/*
 * Runs the settings screen's sync actions and keeps the current SyncState in memory. Every state
 * change goes through updateSyncState, which stores it and sends it to the fragment with the last
 * sync time read from the provider. The wifi-only and enabled settings are read and written
 * through ReminderSyncUtils, not held here. Construction needs a non-null context and registers a
 * SyncStateListener, so the sync manager's callbacks also feed updateSyncState.
 */
package app.garrovo

import android.content.Context
import android.os.Bundle
import app.sync.GarroVoManager2
import com.samsung.android.app.reminder.base.constant.DataConstants.SyncState
import com.samsung.android.app.reminder.base.utils.BooleanPair
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper
import app.reminder.util.NetworkUtils
import settings.SyncPresenterContract
import app.log2.AppLogger

class GarroVoSettingsPresenter(val context: Context?, val fragment: GarroVoSettingsFragment) : SyncPresenterContract {
	private val syncManager: GarroVoManager2
	private var syncState: SyncState = SyncState.IDLE

	init {
		syncManager = GarroVoManager2(this.context!!)
		syncManager.observeWork(this.fragment, SyncStateListener(this))
	}
	override fun start() {
		// empty
	}
	override fun setWifiOnly(wifiOn: Boolean) {
		val data = Bundle()
		data.putBoolean("sync_wifi_only", wifiOn)
		ReminderSyncUtils.callProvider(context, "set_graph_sync_status", data)

    }
	override fun isWifiOnly(): Boolean {
		return ReminderSyncUtils.isGarroVoWifiOnly(context)
	}
	override fun getSyncState(): SyncState {
		return syncState
	}
	override fun setSyncEnabled(enable: Boolean) {
		val mContext = context
		// Returns early when the stored flag already matches, so repeated calls neither restart
		// nor stop a sync.
		val curEnabled = ReminderSyncUtils.isGarroVoEnabled(mContext)
		if (curEnabled == enable) {
			return
		}
		ReminderSyncUtils.setGarroVoEnabled(mContext, enable)
		if (enable) {
			startSync()
		} else {
			stopSync()
		}
	}
	override fun isSyncEnabled(): Boolean {
		return ReminderSyncUtils.isGarroVoEnabled(context)
	}
	override fun startSync(): Boolean {
		AppLogger.logDebug("GarroVoSettingsPresenter", "requestStartSync()")
		val mContext = context
		// When a network dialog should be shown, returns false and leaves the state unchanged.
		if (NetworkUtils.shouldShowNetworkDialog(mContext)) {
			return false
		}
		val networkState: BooleanPair = NetworkUtils.getNetworkState(mContext)
		// Syncs when networkState.first holds and either networkState.second holds or wifi-only is
		// off; every other combination records FAILED and returns false.
		if (networkState.first) {
			if (networkState.second || !ReminderSyncUtils.isGarroVoWifiOnly(mContext)) {
				syncManager.startSync(true)
				return true
			}
			updateSyncState(SyncState.FAILED)
			return false
		}
		updateSyncState(SyncState.FAILED)
		return false
	}
	override fun getPendingCount(): Int {
		// Returns -1 when no accounts exist.
		val size = syncManager.getSyncAccounts()?.size
		if (size != null) {
			return size
		}
		return -1
	}
	override fun stopSync() {
		AppLogger.logDebug("GarroVoSettingsPresenter","requestStopSync()" )
		syncManager.registerWorkListener()
	}
	override fun refreshLastSyncTime() {
		// Requires a non-null context; the provider call uses the application context.
		val context = context!!.applicationContext
		// A null result from the provider gives 0 as the last sync time.
		val lastSyncTime = ReminderSyncUtils.callProvider(context, "get_graph_local_last_sync_time", null)
			?.getLong("key_local_last_sync_time") ?: 0L
		fragment.onSyncStatusUpdated(syncState, lastSyncTime)
	}
	override fun signOut2() {
		syncManager.registerWorkListener()
		AuthHelper.getInstance(context).signOut(SignOutCallback(this))
	}
	override fun updateSyncState(state: SyncState) {
		syncState = state
		refreshLastSyncTime()
	}
	override fun setSyncPaused(paused: Boolean) {
		// empty
	}
}
