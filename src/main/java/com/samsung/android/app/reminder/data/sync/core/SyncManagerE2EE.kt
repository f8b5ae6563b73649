/*
 * Runs one sync pass by driving a ServerApi and a ClientApi in a fixed order and reporting the
 * outcome to an optional SyncStateChangeListener. startSync initializes the SDK and runs
 * migrations. It then downloads, as an initial or incremental sync depending on checkPoint,
 * fetches invalid items, uploads, and finishes with onEnd or onFailed. A step that returns any
 * StopReason other than DONE closes the connection and goes through onStop. syncState is the only
 * shared state: it is STATE_SDK_INIT or STATE_SYNC during a run, and every path through initSync
 * and the try block sets it back to STATE_STOP.
 */
package com.samsung.android.app.reminder.data.sync.core

import app.util4.IntLog
import app.log2.Logger2
import app.cloudsync.ApiLevelUtil
import com.samsung.android.app.reminder.data.sync.core.ServerApi.StopReason
import com.samsung.android.app.reminder.data.sync.core.migration.MigrationFactoryE2EE
import com.samsung.scsp.framework.core.ScspException

/**
 * 동기화 매니저
 */
internal class SyncManagerE2EE(
    private val serverApi: ServerApi,
    val client: ClientApi,
    private val syncStateChangeListener: SyncStateChangeListener?
) {

    /**
     * Goes back to STATE_STOP whenever a run ends; on a failure only after onFailed has been called.
     */
    private var syncState = STATE_STOP

    fun clearSyncInfoForColdStart() {
        client.clearSyncInfoForColdStart()
    }

    /**
     * True from the start of initSync until a run ends, that is, while syncState is STATE_SDK_INIT
     * or STATE_SYNC.
     */
    fun isRunningSync(): Boolean {
        IntLog.logInt(syncState, "getSyncState ", TAG)
        return syncState != STATE_STOP
    }

    /**
     * Start sync
     */
    fun startSync() {
        // When initSync returns false, it has already closed the connection, called onFailed and
        // reset syncState.
        if (!initSync()) {
            return
        }

        // Clears any cancel request left by an earlier stopSync before the new run starts.
        serverApi.setCancel(false)

        for (executor in MigrationFactoryE2EE.getMigrationList(serverApi)) {
            executor.execute()
        }

        try {
            client.updateLocalValidList()
            val syncResult = SyncResult()
            // A checkPoint at or below 1000000000000 selects the initial sync. For example, 0
            // gives requestInitialSync and 1000000000001 gives requestDownload.
            var stopReason: StopReason = if (client.checkPoint <= 1000000000000L) {
                serverApi.requestInitialSync(syncResult, syncStateChangeListener)
            } else {
                serverApi.requestDownload(syncResult, syncStateChangeListener)
            }
            // Each step follows the same rule: a result other than DONE closes the connection and
            // hands the reason to onStop, which sets STATE_STOP.
            if (stopReason != StopReason.DONE) {
                serverApi.connectionClose()
                onStop(stopReason)
                return
            }

            stopReason = serverApi.requestInvalidItemDownload()
            if (stopReason != StopReason.DONE) {
                serverApi.connectionClose()
                onStop(stopReason)
                return
            }

            // checkPoint is read again here, after both download steps, and passed to the upload
            // as serverTime.
            stopReason = serverApi.requestUpload(client.checkPoint, syncResult)
            if (stopReason != StopReason.DONE) {
                serverApi.connectionClose()
                onStop(stopReason)
                return
            }

            // This runs even when some items failed, as long as at least one succeeded.
            if (syncResult.successCount > 0) {
                client.notifyUpdate()
            }

            // Any entry in failResult fails the whole run, so updateLastSuccessTime is skipped and
            // the listener gets onFailed instead of onEnd.
            if (checkSyncFailed(syncResult)) {
                serverApi.connectionClose()
                val scspException = ScspException(
                    999000010,
                    "custom_exception_some_items_not_synced"
                )
                syncStateChangeListener?.onFailed(scspException)
                syncState = STATE_STOP
            } else {
                // 로컬 정보를 업데이트
                client.updateLastSuccessTime()
                serverApi.connectionClose()
                syncState = STATE_STOP
                // syncState is already STATE_STOP here, so isRunningSync returns false inside
                // onEnd.
                syncStateChangeListener?.onEnd(serverApi.tableName)
            }
            Logger2.logInfo(TAG, "startSync done ${serverApi.tableName}")
        } catch (e: Exception) {
            Logger2.logError(TAG, "startSync failed " + e.message)
            e.printStackTrace()

            serverApi.connectionClose()
            // An ScspException goes to the listener as is. Any other exception is wrapped with the
            // same code and message used for partly failed syncs.
            if (e is ScspException) {
                syncStateChangeListener?.onFailed(e)
            } else {
                val scspException = ScspException(
                    999000010,
                    "custom_exception_some_items_not_synced"
                )
                syncStateChangeListener?.onFailed(scspException)
            }
            syncState = STATE_STOP
        }
    }

    /**
     * Failed 정보 출력
     * @param syncResult
     * @return 실패 항목이 있으면 true
     */
    private fun checkSyncFailed(syncResult: SyncResult): Boolean {
        for ((key, value) in syncResult.failResult) {
            Logger2.logError(TAG, "sync failed $key, $value")
        }

        return syncResult.failResult.isNotEmpty()
    }

    /**
     * 초기 동기화에 필요한 SDK initialize 및 상태 변경
     *
     * @return true, succeed, otherwise false
     */
    private fun initSync(): Boolean {
        // This is set before init so that isRunningSync reports true while the SDK starts.
        syncState = STATE_SDK_INIT
        try {
            serverApi.init(ApiLevelUtil.isApiLevel31OrAbove())
        } catch (scspException: ScspException) {
            Logger2.logError(TAG, "initSync - SamsungCloudException: $scspException")
            serverApi.connectionClose()
            syncStateChangeListener?.onFailed(scspException)
            syncState = STATE_STOP
            return false
        }

        syncState = STATE_SYNC
        return true
    }

    /**
     * Sync 중지
     *
     * @param stopReason Stop 요청 reason(STOP_REASON_BY_USER, STOP_REASON_BY_NETWORK_DISCONNECT,
     * STOP_REASON_BY_NETWORK_WIFI_DISCONNECT, STOP_REASON_BY_NETWORK_CHANGE)
     */
    fun stopSync(stopReason: Int) {
        // The cancel flag is set even when there is no listener. In that case the reporting below
        // is skipped and syncState is left unchanged.
        serverApi.setCancel(true)
        if (syncStateChangeListener == null) {
            return
        }

        // Unknown codes, such as 0 or 5, are treated as STOP_REASON_BY_USER.
        when (stopReason) {
            STOP_REASON_BY_USER -> onStop(StopReason.USER_REQUEST)
            STOP_REASON_BY_NETWORK_DISCONNECT -> onStop(StopReason.NETWORK_DISCONNECT)
            STOP_REASON_BY_NETWORK_WIFI_DISCONNECT -> onStop(StopReason.WIFI_DISCONNECT)
            STOP_REASON_BY_NETWORK_CHANGE -> onStop(StopReason.NETWORK_CHANGED)
            else -> onStop(StopReason.USER_REQUEST)
        }
    }

    private fun onStop(stopReason: StopReason) {
        // The four connection and cloud-package reasons are reported through onFailed with code
        // 999000010. Every other reason, including DONE and COMPLETE_UNDOABLE, calls onStop().
        when (stopReason) {
            StopReason.WIFI_DISCONNECT -> {
                val scspException = ScspException(
                    999000010,
                    "custom_exception_network_wifi_disconnected"
                )
                syncStateChangeListener?.onFailed(scspException)
            }
            StopReason.NETWORK_DISCONNECT -> {
                val scspException = ScspException(
                    999000010,
                    "custom_exception_network_disconnected"
                )
                syncStateChangeListener?.onFailed(scspException)
            }
            StopReason.NETWORK_CHANGED -> {
                val scspException = ScspException(
                    999000010,
                    "custom_exception_network_changed"
                )
                syncStateChangeListener?.onFailed(scspException)
            }
            StopReason.CLOUD_PACKAGE_REMOVED -> {
                val scspException = ScspException(
                    999000010,
                    "custom_exception_scloud_not_exist"
                )
                syncStateChangeListener?.onFailed(scspException)
            }
            else -> {
                syncState = STATE_STOP
                syncStateChangeListener?.onStop()
            }
        }
        // This covers the onFailed branches, which do not reset syncState themselves.
        syncState = STATE_STOP
    }

    companion object {
        private const val TAG = "Sync-SyncManagerE2EE"

        private const val STATE_STOP = 0
        private const val STATE_SDK_INIT = 1
        private const val STATE_SYNC = 2

        /**
         * These are the codes stopSync accepts, where 1 to 4 map to USER_REQUEST,
         * NETWORK_DISCONNECT, WIFI_DISCONNECT and NETWORK_CHANGED.
         */
        const val STOP_REASON_BY_USER = 1
        const val STOP_REASON_BY_NETWORK_DISCONNECT = 2
        const val STOP_REASON_BY_NETWORK_WIFI_DISCONNECT = 3
        const val STOP_REASON_BY_NETWORK_CHANGE = 4
    }
}
