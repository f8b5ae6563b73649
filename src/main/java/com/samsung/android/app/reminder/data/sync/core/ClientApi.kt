/*
 * Declares the local-data side of a sync run. Of its members, SyncManagerE2EE calls
 * clearSyncInfoForColdStart, calls updateLocalValidList before any server request, calls
 * notifyUpdate once at least one item succeeded, and calls updateLastSuccessTime only when no item
 * failed. A ServerApi receives an implementation through setClientApi.
 */
package com.samsung.android.app.reminder.data.sync.core

import com.samsung.android.app.reminder.data.sync.core.model.LocalModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.core.model.SyncItemE2EE
import com.samsung.scsp.framework.core.ScspException

internal interface ClientApi {
    /**
     * At or below 1000000000000 this makes SyncManagerE2EE choose requestInitialSync over
     * requestDownload, and it is also passed to requestUpload as serverTime.
     */
    var checkPoint: Long
    var pageToken: String?
    val lastUndoableTime: Long

    fun initLocalFileList()

    fun clearSyncInfoForColdStart()

    fun getLocalUuidListFromCloudUuid(cloudUuidList: List<String>): List<String>?

    // 주어진 서버 데이터에 대해 다운로드할 파일 목록을 반환합니다.
    fun getDownloadFileList(data: ServerModel): List<String>

    @Throws(ScspException::class)
    fun getLocalRecord(uuidList: List<String>): Map<String, LocalModel>

    @Throws(ScspException::class)
    fun getLocalRecordByLocalUuid(uuidList: List<String>): Map<String, LocalModel>

    fun getLocalFile(localUuid: String): List<Pair<String, String>>

    fun putLocalRecord(
        data: ServerModel,
        alarmOnly: Boolean
    ): Boolean

    // 서버에서 변경된 로컬 레코드 목록을 얻습니다.
    fun getLocalSyncListFromServerChange(cloudUuidList: List<String>): Map<String, SyncItemE2EE>

    // 로컬 변경 내역을 가져옵니다.
    fun getLocalSyncListFromDirty(serverTime: Long): List<SyncItemE2EE>

    fun getLocalInvalidItem(): List<String>

    // 업로드 처리가 완료되었을 때 처리 내용을 반영합니다.
    fun upSyncDone(
        localUpdatedList: List<SyncItemE2EE>,
        failList: List<String>?
    )

    fun clearLastSyncTime()

    fun deleteLocalRecord(deleteLocalUuidList: List<String>): List<String>

    fun notifyUpdate()
    fun updateLastSuccessTime()

    fun checkDefaultCategory(categoryUuid: String)

    fun addLocalValidList(categoryUuid: String)

    fun getLocalValidList(): Set<String>

    fun updateLocalValidList()

    fun updateAccountName()
}
