/*
 * Connects the reminder repository to an end-to-end-encrypted sync engine, translating between
 * cloud UUIDs and local UUIDs in both directions. Outgoing work starts from dirty or invalid
 * reminders, becomes SyncItemE2EE candidates, then LocalReminderModelE2EE upload models and lists
 * of attachment files. Incoming server records go through updateLocal into SyncDBManager. The
 * shared validCategoryList is filled by updateLocalValidList, addLocalValidList and
 * checkDefaultCategory and read by updateLocal, so it should be populated before records are
 * applied. Every use of the repository casts it to SyncRepository.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter

import repositories.RepositoryProvider

import app.util4.IntLog
import app.util4.StringLog

import app.log2.Logger2

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils

import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.data.sync.core.model.LocalModel
import com.samsung.android.app.reminder.data.sync.core.model.LocalReminderModelE2EE
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel
import com.samsung.android.app.reminder.data.sync.core.model.SyncItemE2EE
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.TaskMarker
import com.samsung.scsp.framework.core.ScspException

import app.model.SyncRepository

import app.space.sync.ReminderLocalDataSource

class SyncReminderItemHelper(val context: Context) : SyncItemHelperE2EE {

    companion object {
        private const val TAG = "Sync-SyncReminderItemHelper"
    }

    val syncDbManager = SyncDBManager(context)
    val syncRepoistory: TaskMarker = RepositoryProvider.getSyncRepository(context)
    /**
     * Category UUIDs that incoming records may keep. It is empty until filled, in which case
     * updateLocal rewrites every record's category to "LOCAL_SPACE". It is a plain HashSet with no
     * locking of its own.
     */
    val validCategoryList: HashSet<String> = hashSetOf()

    /**
     * Returns local UUIDs for the given cloud UUIDs, filtered by the same deletion rule used for
     * upload candidates. Reminders with a null cloudUuid are dropped.
     */
    override fun getLocalUuidList(cloudUuidList: List<String>): List<String> {
        val returnList: MutableList<String> = mutableListOf()
        for (reminder in (syncRepoistory as SyncRepository).getRemindersByIds(cloudUuidList, RequestType.CLOUD)) {
            val cloudUuid = reminder.cloudUuid
            val localUuid = reminder.uuid

            val deletedForCloud = reminder.deletedForCloud
            val deletedForGear = reminder.deletedForGear

            // Example: deletedForCloud 0 and deletedForGear 2 is excluded; deletedForGear 0 is
            // included whatever deletedForCloud holds.
            if (deletedForCloud == 1 || deletedForGear != 2) {
                if (cloudUuid != null) {
                    returnList.add(localUuid)
                }
            }
        }
        return returnList
    }

    /**
     * Applies one server record locally and returns false only when an ScspException is thrown.
     * Any other exception, including a failed cast to ServerReminderModel, propagates to the
     * caller.
     */
    override fun updateLocal(context: Context, data: ServerModel, accountName: String, alarmOnly: Boolean): Boolean {
        // Server records are written one at a time across all helper instances
        synchronized(SyncReminderItemHelper::class.java) {
            try {
                data as ServerReminderModel

                val recordIds: MutableList<String> = mutableListOf()
                recordIds.add(data.recordId)
                // The existing local reminder with the same record id, if any, is handed to the
                // model before init runs.
                val reminders = (syncRepoistory as SyncRepository).queryReminders(recordIds, RequestType.CLOUD, false)
                if (reminders.isNotEmpty()) {
                    data.setOldReminder(reminders[0])
                }

                // Example: a record in category "abc" that is missing from validCategoryList is
                // logged and stored under "LOCAL_SPACE" instead.
                if (!validCategoryList.contains(data.category_id)) {
                    Logger2.logError(TAG, "invalid category ${data.category_id}, ${data.record_id}")
                    data.category_id = "LOCAL_SPACE"
                }
                data.init(context, accountName)
                Logger2.logDebug(TAG, data.toString())
                syncDbManager.putRecordForSync(context, data, alarmOnly, RequestType.CLOUD)
            } catch (e: ScspException) {
                e.printStackTrace()
                return false
            }
            return true
        }
    }

    /**
     * Delegates entirely to the repository, which marks reminders dirty for the current account.
     */
    override fun cleanDataForNewAccount(currentAccount: String) {
        (syncRepoistory as SyncRepository)
            .markAllRemindersDirtyForCloud(currentAccount)
    }

    /**
     * Reacts only to "LOCAL_SPACE". It creates that default category through the local data source
     * and then whitelists it, so later updateLocal calls keep records in it.
     */
    override fun checkDefaultCategory(categoryUuid: String) {
        if ("LOCAL_SPACE" == categoryUuid) {
            ((syncRepoistory as SyncRepository).syncClient as ReminderLocalDataSource).createDefaultSpaceCategory()
            validCategoryList.add(categoryUuid)
        }
    }

    override fun initLocalFileList(): MutableList<String>? {
        return syncDbManager.allLocalFileList
    }

    /**
     * Copies the record's image blob hashes into a new ContentValues. It returns null when the
     * hashes are absent or empty, never an empty ContentValues.
     */
    override fun getImageHash(data: ServerModel): ContentValues? {
        val blobHashList = (data as ServerReminderModel).imageBlobHashList
        if (blobHashList != null && blobHashList.size() > 0) {
            val contentValues = ContentValues()
            contentValues.putAll(blobHashList)
            return contentValues
        }
        return null
    }

    /**
     * Same rule as getImageHash, applied to the app-info blob hashes.
     */
    override fun getAppInfo3Hash(data: ServerModel): ContentValues? {
        val blobHashList = (data as ServerReminderModel).appInfo3BlobHashList
        if (blobHashList != null && blobHashList.size() > 0) {
            val contentValues = ContentValues()
            contentValues.putAll(blobHashList)
            return contentValues
        }
        return null
    }

    /**
     * The delete must run first because the list returned afterwards comes from syncDbManager's
     * view of the same UUIDs once deletion has been attempted.
     */
    override fun deleteLocal(deleteLocalUuidList: List<String>): List<String> {
        IntLog.logInt(deleteLocalUuidList.size, "[deleteLocal] local ", TAG)
        (syncRepoistory as SyncRepository).deleteSyncedReminders(deleteLocalUuidList, RequestType.CLOUD)
        return syncDbManager.getDeleteFailCloudUuidList(deleteLocalUuidList)
    }

    /**
     * Builds upload candidates from reminders the repository reports as needing sync. Each
     * candidate carries its cloud UUID, modified time, a flag that is true when cloudSynced is 0,
     * the cloud-deletion flag and its local UUID. Unlike the server-change variant, a null
     * cloudUuid is not filtered out here.
     */
    override fun getLocalCandidateListFromDirty(): List<SyncItemE2EE> {
        Logger2.logDebug(TAG, "getLocalCandidateListFromDirty")

        val syncItemList: MutableList<SyncItemE2EE> = mutableListOf()

        val remindersByCloudSyncFalse = (syncRepoistory as SyncRepository).getNeedSyncReminders()

        for (reminder in remindersByCloudSyncFalse) {
            val cloudUuid = reminder.cloudUuid
            val localUuid = reminder.uuid
            val modifiedTime = reminder.modifiedTime
            val cloudSynced = reminder.cloudSynced
            val deletedForCloud = reminder.deletedForCloud == 1
            val deletedForGear = reminder.deletedForGear

            // Only reminders that are deleted for cloud, or whose gear-deletion flag is not 2, become
            // upload candidates. Other dirty reminders are left out.
            if (deletedForCloud || deletedForGear != 2) {
                syncItemList.add(
                    SyncItemE2EE(
                        cloudUuid,
                        modifiedTime,
                        cloudSynced == 0,
                        deletedForCloud, localUuid, null
                    )
                )
            }
        }

        return syncItemList
    }

    override fun getLocalCandidateListFromInvalidItem(): List<String> {
        val getInvalidItem = (syncRepoistory as SyncRepository).getNeedSyncRemindersForInvalidAlarm()
        // Only the cloud UUIDs are returned; local identity is not carried.
        return getInvalidItem.map { it.cloudUuid }
    }

    /**
     * Same filter as getLocalCandidateListFromDirty, keyed by cloud UUID. A repeated cloud UUID
     * keeps only the last reminder, and reminders without a cloud UUID are skipped.
     */
    override fun getLocalCandidateListFromServerChange(cloudUuidList: List<String>): Map<String, SyncItemE2EE> {
        val syncItemMap: MutableMap<String, SyncItemE2EE> = mutableMapOf()
        for (reminder in (syncRepoistory as SyncRepository).getRemindersByIds(cloudUuidList, RequestType.CLOUD)) {
            val cloudUuid = reminder.cloudUuid
            val localUuid = reminder.uuid
            val modifiedTime = reminder.modifiedTime
            val cloudSynced = reminder.cloudSynced
            val deletedForCloud = reminder.deletedForCloud == 1
            val deletedForGear = reminder.deletedForGear

            if (deletedForCloud || deletedForGear != 2) {
                if (cloudUuid != null) {
                    syncItemMap.put(
                        cloudUuid,
                        SyncItemE2EE(
                            cloudUuid,
                            modifiedTime,
                            cloudSynced == 0,
                            deletedForCloud, localUuid, null
                        )
                    )
                }
            }
        }
        return syncItemMap
    }

    /**
     * Queries reminders by cloud UUID and builds one upload model for each. Before storing a
     * model, it writes back the attached-file updates and renames that the model computed, so the
     * repository matches what will be uploaded. The result is keyed by cloud UUID.
     */
    @Throws(ScspException::class)
    override fun createSyncUpload(context: Context, uuidList: List<String>): Map<String, LocalModel> {
        val returnMap: MutableMap<String, LocalModel> = hashMapOf()
        for (reminder in (syncRepoistory as SyncRepository).queryReminders(uuidList, RequestType.CLOUD, false)) {
            val localReminderModel = LocalReminderModelE2EE(context, reminder)
            var needUpdateAttachedFileList = localReminderModel.needUpdateAttachedFileList
            val needChangeNameMap = localReminderModel.needChangeNameMap
            (syncRepoistory as SyncRepository).updateAttachedFiles(
                needUpdateAttachedFileList,
                needChangeNameMap
            )
            returnMap.put(reminder.cloudUuid, localReminderModel)
        }
        return returnMap
    }

    /**
     * Identical to createSyncUpload except that the lookup uses local UUIDs and the result is
     * keyed by the local UUID.
     */
    @Throws(ScspException::class)
    override fun createSyncUploadByLocalUuid(context: Context, uuidList: List<String>): Map<String, LocalModel> {
        val returnMap: MutableMap<String, LocalModel> = hashMapOf()
        for (reminder in (syncRepoistory as SyncRepository).queryReminders(uuidList, RequestType.LOCAL, false)) {
            val localReminderModel = LocalReminderModelE2EE(context, reminder)
            var needUpdateAttachedFileList = localReminderModel.needUpdateAttachedFileList
            val needChangeNameMap = localReminderModel.needChangeNameMap
            (syncRepoistory as SyncRepository).updateAttachedFiles(
                needUpdateAttachedFileList,
                needChangeNameMap
            )
            returnMap[reminder.uuid] = localReminderModel
        }
        return returnMap
    }

    /**
     * Returns (upload key, absolute path) pairs for a reminder's files.
     */
    override fun createSyncFileUpload(context: Context, localUuid: String): List<Pair<String, String>> {
        val fileList: MutableList<Pair<String, String>> = mutableListOf()
        val attachedFiles = (syncRepoistory as SyncRepository).getAttachedFiles(localUuid)
        if (attachedFiles != null) {
            for (attachedFile in attachedFiles) {
                val fileName = attachedFile.fileName
                val resizeImageHash = attachedFile.resizeImageHash
                // File names and paths are logged only on non-user builds.
                if (!Logger2.isUserBuild()) StringLog.logString("originalImageName ", fileName, TAG)
                // An attachment whose name is "loading", in any case, is skipped. Others need both
                // a file name and a resize hash; cloudPosition 2 gives the key "original_image_2".
                if ("loading".equals(fileName, true)) {
                    Logger2.logDebug(TAG, "originalImageName is loading")
                } else if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(resizeImageHash)) {
                    fileList.add(Pair("original_image_" + attachedFile.cloudPosition, attachedFile.getAbsoluteImagePath(context)))
                }
            }
        }

        val cardData = (syncRepoistory as SyncRepository).getCardData(localUuid, false)
        if (cardData != null) {
            val cardInfo = cardData.getAbsoluteThumbnailPath(context)
            if (!Logger2.isUserBuild()) StringLog.logString("appcardThunmbnailPath ", cardInfo, TAG)

            // The card thumbnail is included only when its path is non-empty and the file exists
            // on disk.
            if (cardInfo != null && cardInfo.isNotEmpty() && FileUtils2.fileExists(cardInfo)) {
                fileList.add(Pair("app_card_info_3", cardInfo))
            }
        }

        return fileList
    }

    /**
     * Returns the live set rather than a copy, so later changes to the list show through it.
     */
    override fun getLocalValidList(): Set<String> {
        return validCategoryList
    }

    override fun addLocalValidList(categoryUuid: String) {
        validCategoryList.add(categoryUuid)
    }

    /**
     * Replaces the whole whitelist with the repository's current category UUIDs, dropping entries
     * added earlier through addLocalValidList or checkDefaultCategory unless the repository also
     * lists them.
     */
    override fun updateLocalValidList() {
        validCategoryList.clear()
        validCategoryList.addAll(HashSet((syncRepoistory as SyncRepository).getCategoryUuidList()))
    }

    /**
     * Records in the repository that the reminder with this cloud UUID was synced for the account
     * at the given server timestamp.
     */
    override fun updateSyncColumn(cloudUuid: String, accountName: String, modTimestamp: Long) {
        (syncRepoistory as SyncRepository).updateCloudSynced(
            cloudUuid,
            accountName,
            modTimestamp
        )
    }

    override fun clearSyncInfoForColdStart() {
        (syncRepoistory as SyncRepository).clearSyncInfoForColdStart()
    }

    /**
     * Reads lastSync from the local data source's operation factory; this assumes the sync client
     * is a ReminderLocalDataSource, as checkDefaultCategory does.
     */
    override fun getLastUndoableTime(): Long {
        return (((syncRepoistory as SyncRepository).syncClient) as ReminderLocalDataSource).operationFactory.lastSync
    }

}
