/*
 * Declares the server-side steps that SyncManagerE2EE calls in order: init, then
 * requestInitialSync or requestDownload, then requestInvalidItemDownload and requestUpload, and
 * finally connectionClose. Each request returns a StopReason, and anything but DONE ends the run
 * early. stopSync uses setCancel(true) to request a stop.
 */
package com.samsung.android.app.reminder.data.sync.core

import android.content.Context
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.scsp.framework.core.ScspException
import com.samsung.scsp.framework.storage.data.SamsungCloudE2EESync

internal interface ServerApi {

    val sCloudE2EESync: SamsungCloudE2EESync?
    val context: Context?
    val tableName: String

    /**
     * SyncManagerE2EE passes ApiLevelUtil.isApiLevel31OrAbove() here, and a thrown ScspException
     * ends the run before any request.
     */
    @Throws(ScspException::class)
    fun init(needToCheckPrivacyNotice: Boolean)

    /**
     * 초기 동기.
     *
     * @param syncResult
     * @param syncStateChangeListener
     *
     * @return StopReason to stop the sync
     */
    @Throws(ScspException::class)
    fun requestInitialSync(
        syncResult: SyncResult,
        syncStateChangeListener: SyncStateChangeListener?
    ): StopReason

    fun checkGetCategory(serverModel: ServerModel)
    @Throws(ScspException::class)
    fun requestDownload(
        syncResult: SyncResult,
        syncStateChangeListener: SyncStateChangeListener?
    ): StopReason
    @Throws(ScspException::class)
    fun requestInvalidItemDownload(): StopReason
    @Throws(ScspException::class)
    fun requestUpload(serverTime: Long, syncResult: SyncResult): StopReason
    @Throws(ScspException::class)
    fun requestSingItemDownloadOnly(uuid: String): Boolean
    fun setCancel(cancel: Boolean)
    fun connectionClose()
    fun setClientApi(client: ClientApi)

    /**
     * Failed type
     */
    enum class FailType {
        TYPE_UPDATE_LOCAL,
        TYPE_DELETE_LOCAL,
        TYPE_UPDATE_SERVER,
        TYPE_DELETE_SERVER
    }

    /**
     * Stop reason
     */
    enum class StopReason {
        /**
         * SyncManagerE2EE.onStop reports WIFI_DISCONNECT through CLOUD_PACKAGE_REMOVED to the
         * listener as onFailed, and the other values end in onStop.
         */
        WIFI_DISCONNECT,
        NETWORK_DISCONNECT,
        NETWORK_CHANGED,
        CLOUD_PACKAGE_REMOVED,
        USER_REQUEST,
        COMPLETE_UNDOABLE,
        DONE
    }
}
