/*
 * Connects the space category table to the end-to-end encrypted sync engine through
 * SyncRepository. It turns local rows into upload models, lists local candidates from dirty rows
 * or from cloud ids the server reported, writes server records back into local rows and marks rows
 * as cloud synced. Every path keys a category by its spaceId, which serves as both the cloud
 * record id and the local uuid, and skips rows whose spaceId is null. updateLocal looks up the
 * current local row before the server model is initialized, so that updateRecord can keep the
 * local index and color. Several contract methods do nothing or return null or empty values for
 * categories.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter

import android.content.ContentValues
import android.content.Context
import app.log2.Logger2
import app.util4.IntLog
import com.samsung.android.app.reminder.data.sync.core.model.LocalCategoryModelE2EE
import com.samsung.android.app.reminder.data.sync.core.model.LocalModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerCategoryModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.core.model.SyncItemE2EE
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.TaskMarker
import com.samsung.scsp.framework.core.ScspException
import repositories.RepositoryProvider
import app.model.SyncRepository

/**
 * Returned by SyncItemHelperFactory for the space_category table.
 */
class SyncCategoryItemHelper(val context: Context) : SyncItemHelperE2EE {

    companion object {
        private const val TAG = "Sync-SyncReminderItemHelper"
    }
    val syncDbManager = SyncDBManager(context)
    /**
     * The cast throws ClassCastException at construction if the provider returns some other
     * repository type.
     */
    val syncRepoistory = RepositoryProvider.getSyncRepository(context) as SyncRepository

    override fun checkDefaultCategory(categoryUuid: String) {
    }

    override fun getAppInfo3Hash(data: ServerModel): ContentValues? {
        return null
    }

    override fun getImageHash(data: ServerModel): ContentValues? {
        return null
    }

    override fun cleanDataForNewAccount(currentAccount: String) {
        // The cold start runs only when the account-change flag is set, and the flag is cleared
        // right after, so the category sync info is wiped once per account change.
        if (SyncSharedPreferenceUtils.isNeedCategoryColdStartAfterAccountChanged(context)) {
            Logger2.logInfo(TAG, "cleanDataForNewAccount category cold start")
            syncRepoistory.clearCategorySyncInfoForColdStart()
            SyncSharedPreferenceUtils.clearNeedCategoryColdStartAfterAccountChanged(context)
        }
    }

    override fun clearSyncInfoForColdStart() {
        syncRepoistory.clearCategorySyncInfoForColdStart()
    }

    override fun createSyncFileUpload(context: Context, localUuid: String): List<Pair<String, String>> {
        TODO("Not yet implemented")
    }

    /**
     * Looks up categories by cloud id and maps each spaceId to a LocalCategoryModelE2EE. If the
     * repository returns no rows the map is empty, and a repeated spaceId keeps the last row read.
     */
    override fun createSyncUpload(context: Context, uuidList: List<String>): Map<String, LocalModel> {
        val map: HashMap<String, LocalModel> = HashMap()
        val categoryList = syncRepoistory.getSpaceCategoriesByIds(uuidList, RequestType.CLOUD)
        for (category in categoryList) {
            val spaceId = category.spaceId
            if (spaceId == null) {
                Logger2.logWarn(TAG, "[createSyncUpload] spaceId is null: ${category.type}")
                continue
            }
            val upData = LocalCategoryModelE2EE(category)
            map[spaceId] = upData
        }
        return map
    }

    override fun createSyncUploadByLocalUuid(
        context: Context,
        uuidList: List<String>
    ): Map<String, LocalModel> {
        // Category spaceIds double as local uuids, so lookup by local uuid runs the same query as
        // lookup by cloud uuid.
        return createSyncUpload(context, uuidList)
    }

    /**
     * Deletes the rows, then re-reads them to report which ones are still not marked as deleted
     * for cloud; an empty result means no row was left unmarked.
     */
    override fun deleteLocal(deleteLocalUuidList: List<String>): List<String> {
        IntLog.logInt(deleteLocalUuidList.size, "[deleteLocal] local ", TAG)
        syncRepoistory.deleteSyncedCategory(deleteLocalUuidList)
        return getDeleteFailCloudUuidList(deleteLocalUuidList)
    }

    // categories that are still not marked as deleted for cloud
    fun getDeleteFailCloudUuidList(deleteLocalUuidList: List<String>): List<String> {
        // Reads with RequestType.LOCAL, unlike the CLOUD lookups used elsewhere in this class.
        val space = syncRepoistory.getSpaceCategoriesByIds(deleteLocalUuidList, RequestType.LOCAL)
        val failList = arrayListOf<String>()
        for (category in space) {
            if (category.isDeletedForCloud == 0) {
                // A row with a null spaceId cannot be reported and is dropped from the fail list.
                category.spaceId?.let { failList.add(it) }
            }
        }
        return failList
    }

    override fun getLastUndoableTime(): Long = 0L

    override fun getLocalCandidateListFromDirty(): List<SyncItemE2EE> {
        Logger2.logDebug(TAG, "getLocalCandidateListFromDirty")
        val candidateList = arrayListOf<SyncItemE2EE>()

        val categoryList = syncRepoistory.getNeedSyncSpaceCategoryList(0)
        for (category in categoryList) {
            val spaceId = category.spaceId
            if (spaceId == null) {
                Logger2.logWarn(TAG, "[getLocalCandidate] spaceId is null: ${category.type}")
                continue
            }
            // uuid equals spaceId, so the recordId and localUuid of each candidate are the same
            // value.
            val uuid = category.spaceId
            val syncTime = category.modifiedTime
            var isAdd = false
            var isDel = false

            if (category.isDeletedForCloud == 1) {
                isDel = true
            }

            // Only flag values 0 and 1 produce a candidate. For example, isDeletedForCloud 0 with
            // isCloudSynced 0 gives isNew true and isDeleted false, 1 gives isDeleted true, and 2
            // or any other value is skipped.
            if (isDel || category.isDeletedForCloud == 0) {
                // isNew follows isCloudSynced 0 even for deleted rows, so a never-synced row that
                // is deleted is sent as both new and deleted.
                if (category.isCloudSynced == 0) {
                    isAdd = true
                }
                val syncItemE2EE = SyncItemE2EE(
                    recordId = spaceId,
                    modTimestamp = syncTime,
                    isNew = isAdd,
                    isDeleted = isDel,
                    localUuid = uuid,
                    data = null
                )
                candidateList.add(syncItemE2EE)
            }
        }

        return candidateList
    }

    override fun getLocalCandidateListFromInvalidItem(): List<String> {
        return emptyList()
    }

    /**
     * Unlike the dirty list, this keeps every flag value except 2 and returns items keyed by
     * spaceId, so a repeated id keeps the last row.
     */
    override fun getLocalCandidateListFromServerChange(cloudUuidList: List<String>): Map<String, SyncItemE2EE> {
        val candidateMap = mutableMapOf<String, SyncItemE2EE>()
        val reminderList = syncRepoistory.getSpaceCategoriesByIds(cloudUuidList, RequestType.CLOUD)
        for (category in reminderList) {
            val spaceId = category.spaceId
            if (spaceId == null) {
                Logger2.logWarn(TAG, "[getLocalCandidateListFromServerChange] spaceId is null: ${category.type}")
                continue
            }
            val uuid = category.spaceId
            val syncTime = category.modifiedTime
            var isAdd = false
            var isDel = false
            var isModified = false

            if (category.isDeletedForCloud == 1) {
                isDel = true
            }

            // Example: flag 2 sets isModified and the row is left out. Flag 1 sets isDel, which
            // blocks isModified, so a deleted row is always reported. Flag 0 or any other value
            // yields a plain item, which is new when isCloudSynced is 0.
            if (!isDel && category.isDeletedForCloud == 2) {
                isModified = true
            }

            if (!isModified) {
                if (category.isCloudSynced == 0) {
                    isAdd = true
                }
                val syncItemE2EE = SyncItemE2EE(
                    recordId = spaceId,
                    modTimestamp = syncTime,
                    isNew = isAdd,
                    isDeleted = isDel,
                    localUuid = uuid,
                    data = null
                )
                candidateMap[spaceId] = syncItemE2EE
            }
        }
        return candidateMap
    }

    override fun getLocalUuidList(cloudUuidList: List<String>): List<String> {
        TODO("Not yet implemented")
    }

    override fun getLocalValidList(): Set<String> {
        return setOf()
    }

    override fun initLocalFileList(): MutableList<String>? {
        return null
    }

    override fun updateLocal(
        context: Context,
        data: ServerModel,
        accountName: String,
        alarmOnly: Boolean
    ): Boolean {
        // A ServerModel of another type makes this cast throw ClassCastException, which the catch
        // below does not handle; only ScspException turns into a false result.
        val scm = data as ServerCategoryModel
        return try {
            // The existing local row, if any, is attached as oldSpaceCategory before init(context)
            // runs, so it is available while the server model is initialized.
            val uuidLst = arrayListOf<String>(scm.recordId)
            val spaces = syncRepoistory.getSpaceCategoriesByIds(uuidLst, RequestType.CLOUD)
            if (spaces.isNotEmpty()) {
                scm.oldSpaceCategory = spaces[0]
            }
            scm.init(context)
            Logger2.logDebug(TAG, scm.toString())

            // A spaceCategory id above zero is treated as an existing row and updated; otherwise
            // the record is inserted.
            if (scm.spaceCategory.id > 0) {
                updateRecord(scm)
            } else {
                addRecord(scm)
            }
            true
        } catch (e: ScspException) {
            e.printStackTrace()
            false
        }
    }

    @Throws(ScspException::class)
    private fun addRecord(scm: ServerCategoryModel) {
        Logger2.logInfo(TAG, "addRecord")
        val spaceCategory = scm.spaceCategory
        // New records are saved with index -1 rather than any value from the server.
        spaceCategory.index = -1
        syncRepoistory.saveSpaceCategory(spaceCategory)
    }

    @Throws(ScspException::class)
    private fun updateRecord(scm: ServerCategoryModel) {
        Logger2.logInfo(TAG, "updateRecord")
        val spaceCategory = scm.spaceCategory
        val oldSpace = scm.oldSpaceCategory
        // If the local row changed after the candidate was taken, the server copy is not written
        // and the local edit survives; updateLocal still returns true in this case.
        if (syncRepoistory.isSpaceCategoryChanged(oldSpace.spaceId, spaceCategory.modifiedTime)) {
            Logger2.logInfo(TAG, "spaceCategory ${oldSpace.spaceId} is changed " +
                    "after candidate. ${spaceCategory.modifiedTime}")
            return
        }

        // keep local index and color
        spaceCategory.index = oldSpace.index
        spaceCategory.color = oldSpace.color
        syncRepoistory.saveSpaceCategory(spaceCategory)
    }

    override fun updateLocalValidList() {
    }

    override fun addLocalValidList(categoryUuid: String) {
    }

    override fun updateSyncColumn(cloudUuid: String, accountName: String, modTimestamp: Long) {
        // Marks the category as cloud synced with the server timestamp; accountName is not passed
        // to the repository.
        syncRepoistory.updateCategoryCloudSynced(cloudUuid, modTimestamp)
    }
}
