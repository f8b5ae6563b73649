/*
 * Defines the per-table contract that the E2EE sync engine calls to build uploads, find local
 * candidates, apply server records and update sync columns. SyncItemHelperFactory picks the
 * implementation by table name.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter

import android.content.ContentValues
import android.content.Context
import com.samsung.android.app.reminder.data.sync.core.model.LocalModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.core.model.SyncItemE2EE
import com.samsung.scsp.framework.core.ScspException

interface SyncItemHelperE2EE {

    fun getImageHash(data: ServerModel): ContentValues?

    fun getAppInfo3Hash(data: ServerModel): ContentValues?

    fun checkDefaultCategory(categoryUuid: String)

    fun cleanDataForNewAccount(currentAccount: String)

    fun clearSyncInfoForColdStart()

    /**
     * Nullable here, although an implementation may declare a non-null list.
     */
    fun createSyncFileUpload(context: Context, localUuid: String): List<Pair<String, String>>?

    @Throws(ScspException::class)
    fun createSyncUpload(context: Context, uuidList: List<String>): Map<String, LocalModel>

    @Throws(ScspException::class)
    fun createSyncUploadByLocalUuid(context: Context, uuidList: List<String>): Map<String, LocalModel>

    /**
     * Returns the ids still pending deletion; in the category implementation these are spaceIds
     * not yet marked deleted for cloud.
     */
    fun deleteLocal(deleteLocalUuidList: List<String>): List<String>

    fun getLastUndoableTime(): Long

    fun getLocalCandidateListFromDirty(): List<SyncItemE2EE>

    /**
     * Nullable result, unlike the other candidate lists.
     */
    fun getLocalCandidateListFromInvalidItem(): List<String>?

    fun getLocalCandidateListFromServerChange(cloudUuidList: List<String>): Map<String, SyncItemE2EE>

    fun getLocalUuidList(cloudUuidList: List<String>): List<String>

    fun getLocalValidList(): Set<String>

    fun initLocalFileList(): MutableList<String>?

    fun updateLocal(
        context: Context,
        data: ServerModel,
        accountName: String,
        alarmOnly: Boolean
    ): Boolean

    fun updateLocalValidList()

    fun addLocalValidList(categoryUuid: String)

    fun updateSyncColumn(cloudUuid: String, accountName: String, modTimestamp: Long)
}
