/*
 * Adapts the sync engine's client-side calls to a per-table SyncItemHelperE2EE, so subclasses only
 * supply the storage of page tokens, checkpoints and download file lists. Most methods forward
 * straight to syncItemHelper, turning a null helper result into an empty list where needed. The
 * one state this class holds is the synced account name, which updateAccountName must load from
 * shared preferences before any call that reads it. After a pass, notifyUpdate refreshes all
 * widgets and calls startGearSync on the reminder repository.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter

import android.content.Context

import com.samsung.android.app.reminder.data.sync.core.ClientApi
import com.samsung.android.app.reminder.data.sync.core.model.LocalModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.core.model.SyncItemE2EE
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import com.samsung.scsp.framework.core.ScspException

import repository.ReminderRepository
import repositories.RepositoryProvider
import widget.WidgetUpdater

abstract class AbstractClientApi(val context: Context, val tableName: String) : ClientApi {
    /**
     * Preference file name keyed by table, e.g. tableName "reminder" gives
     * "sync_shared_data_for_reminder"; updateAccountName reads the synced account from this file.
     */
    val sharedPreferenceName: String = "sync_shared_data_for_$tableName"
    /**
     * Set only by updateAccountName; reading it earlier throws
     * UninitializedPropertyAccessException, so that call must come before the dirty-list,
     * upload-done and local-write methods.
     */
    lateinit var currentAccountName: String
    val syncItemHelper: SyncItemHelperE2EE = SyncItemHelperFactory.create(context, tableName)

    /**
     * Clears the subclass-stored sync times first, then the helper's per-row sync state.
     */
    override fun clearSyncInfoForColdStart() {
        clearLastSyncTime()
        syncItemHelper.clearSyncInfoForColdStart()
    }

    override val lastUndoableTime: Long get() {
        return syncItemHelper.getLastUndoableTime()
    }

    override fun getLocalSyncListFromDirty(serverTime: Long): List<SyncItemE2EE> {
        // Account-keyed cleanup runs before dirty rows are collected; serverTime is not used here.
        syncItemHelper.cleanDataForNewAccount(currentAccountName)
        return syncItemHelper.getLocalCandidateListFromDirty()
    }

    override fun getLocalInvalidItem(): List<String> {
        return syncItemHelper.getLocalCandidateListFromInvalidItem() ?: emptyList()
    }

    override fun getLocalSyncListFromServerChange(cloudUuidList: List<String>): Map<String, SyncItemE2EE> {
        return syncItemHelper.getLocalCandidateListFromServerChange(cloudUuidList)
    }

    @Throws(ScspException::class)
    override fun getLocalRecord(uuidList: List<String>): Map<String, LocalModel> {
        return syncItemHelper.createSyncUpload(context, uuidList)
    }

    override fun getLocalFile(localUuid: String): List<Pair<String, String>> {
        return syncItemHelper.createSyncFileUpload(context, localUuid) ?: emptyList()
    }

    @Throws(ScspException::class)
    override fun getLocalRecordByLocalUuid(uuidList: List<String>): Map<String, LocalModel> {
        return syncItemHelper.createSyncUploadByLocalUuid(context, uuidList)
    }

    /**
     * Marks each uploaded record as synced with its modTimestamp, skipping any id in failList; a
     * null failList skips none. E.g. records A, B and C with failList [B] update only A and C.
     */
    override fun upSyncDone(localUpdatedList: List<SyncItemE2EE>, failList: List<String>?) {
        localUpdatedList.filterNot {
            failList?.contains(it.recordId) == true
        }.forEach {
            syncItemHelper.updateSyncColumn(it.recordId, currentAccountName, it.modTimestamp)
        }
    }

    override fun putLocalRecord(data: ServerModel, alarmOnly: Boolean): Boolean {
        return syncItemHelper.updateLocal(context, data, currentAccountName, alarmOnly)
    }

    override fun deleteLocalRecord(deleteLocalUuidList: List<String>): List<String> {
        return syncItemHelper.deleteLocal(deleteLocalUuidList)
    }

    override fun updateAccountName() {
        currentAccountName = SyncSharedPreferenceUtils.getSyncedAccount(context, sharedPreferenceName)
    }

    override fun getLocalUuidListFromCloudUuid(cloudUuidList: List<String>): List<String> {
        return syncItemHelper.getLocalUuidList(cloudUuidList)
    }

    override fun notifyUpdate() {
        WidgetUpdater.updateAllWidgets(context)
        (RepositoryProvider.getReminderRepository(context) as ReminderRepository).startGearSync()
    }

    companion object {
        private const val TAG = "Sync-AbstractClientApi"
    }
}
