/*
 * Moves category records between the local store behind CategoryClientApi and an external sync
 * engine that calls this ImportDataHandler. prepare hands the engine the last sync time and page
 * token kept in a preference store, and finish writes new values back to that same store.
 * getHeader lists which records need syncing. getData turns requested local records into
 * RecordEntry payloads. setData applies incoming entries: "normal" entries are written one by one,
 * while "delete" and "uploadComplete" entries are gathered and run as two batches afterward.
 * getHeader, getData and setData each build a fresh CategoryClientApi and call updateAccountName
 * on it before any local query.
 */
package com.samsung.android.app.reminder.data.sync.libprovider

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.samsung.android.app.reminder.data.sync.core.adapter.CategoryClientApi
import com.samsung.android.app.reminder.data.sync.core.model.ServerCategoryModel
import com.samsung.android.app.reminder.data.sync.core.model.SyncItemE2EE
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import app.dataloader.DownloadPathProvider
import app.dataloader.ImportDataHandler
import app.log2.Logger2
import org.json.JSONObject
import app.data.model.RecordEntry
import app.data.model.RecordHeader
import app.data.model.RecordPayload

/**
 * Keeps no state between callbacks apart from the Gson instance and the preference name, so each
 * callback works only from its arguments and the stored preferences.
 */
class CategoryRecordDataClientImpl : ImportDataHandler {
    /**
     * Used only in processNormalStatus, to map incoming JSON onto ServerCategoryModel.
     */
    private val gson = Gson()
    /**
     * Name of the preference store passed to SyncSharedPreferenceUtils. prepare reads from it and
     * finish writes to it, so both rely on this one value.
     */
    private val sharedPreference = "sync_shared_data_for_space_category"

    /**
     * The type argument is only logged. With a null context the bundle comes back with neither
     * key, so the engine sees no stored time or token.
     */
    override fun prepare(context: Context?, type: String?): Bundle {
        Logger2.logDebug(TAG, "prepare() called - type: $type, context: ${if (context != null) "not null" else "null"}")
        val extra = Bundle()

        if (context == null) {
            Logger2.logWarn(TAG, "prepare() return default bundle - context is null")
            return extra
        }

        // These are the values the last finish call stored, under "sync" or "downSync".
        val lastSyncTime =
            SyncSharedPreferenceUtils.getCloudCategoryLastSyncTime(context, sharedPreference)
        val lastSyncPageToken =
            SyncSharedPreferenceUtils.getCloudCategoryPageToken(context, sharedPreference)

        extra.putLong("last_sync_time", lastSyncTime)
        extra.putString("last_sync_page_token", lastSyncPageToken)

        Logger2.logDebug(
            TAG,
            "prepare() return - last_sync_time: $lastSyncTime, last_sync_page_token: $lastSyncPageToken"
        )
        return extra
    }

    /**
     * Returns one entry for each requested local UUID that resolves to a local record with a
     * record_id. Unresolved keys are only counted as skipped. Returns null for null or empty
     * input, when no entry was built, or when any exception occurs.
     */
    override fun getData(
        context: Context?,
        keyList: List<*>?): MutableList<RecordEntry>? {
        // Elements are treated as local UUID strings without any check.
        @Suppress("UNCHECKED_CAST")
        val keyList = keyList as MutableList<String>?
        Logger2.logDebug(
            TAG,
            "getData() called - context: ${if (context != null) "not null" else "null"}, keyList size: ${keyList?.size ?: 0}"
        )

        if (context == null || keyList == null || keyList.size == 0) {
            Logger2.logWarn(TAG, "getData() return null - context or keyList is null/empty")
            return null
        }

        // A new client is built for this call, and updateAccountName runs on it before the lookup
        // below.
        val clientApi = CategoryClientApi(context, "space_category")
        clientApi.updateAccountName()
        val recordDataSetList: MutableList<RecordEntry> = mutableListOf()
        try {
            // Works on a copy, so the caller's list is never changed.
            val validKeyList = keyList.toMutableList()
            Logger2.logDebug(
                TAG,
                "getData() - validKeyList size: ${validKeyList.size}"
            )

            // If validKeyList is empty, return null
            if (validKeyList.isEmpty()) {
                Logger2.logWarn(TAG, "getData() return null - validKeyList is empty")
                return null
            }

            // The result is indexed by local UUID. The loop below walks validKeyList, so output
            // order follows the request order, not the order of the lookup result.
            val localCategoryRecordList =
                clientApi.getLocalRecordByLocalUuid(validKeyList)
            Logger2.logDebug(
                TAG,
                "getData() - localRecords size: ${localCategoryRecordList.size}"
            )

            var processedCount = 0
            var skippedCount = 0

            for (key in validKeyList) {
                // A key with no local record is dropped without failing the call.
                val localCategoryModelRecord =
                    localCategoryRecordList[key] ?: run {
                        skippedCount++
                        continue
                    }

                val modJsonObject = localCategoryModelRecord.json

                // Without record_id no header can be built, so the record is skipped.
                val recordId =
                    modJsonObject["record_id"]?.asString ?: run {
                        skippedCount++
                        continue
                    }

                // A missing mod_timestamp becomes 0 instead of skipping the record.
                val modTimestamp =
                    modJsonObject["mod_timestamp"]?.asLong ?: 0L

                // Status is always "normal" here. Deleted records reach the engine only through
                // getHeader headers.
                val header = RecordHeader(
                    recordId,
                    localCategoryModelRecord.localUuid ?: "",
                    modTimestamp,
                    "normal",
                )

                // The Gson tree is rebuilt as an org.json JSONObject by round-tripping its string
                // form, because RecordPayload takes a JSONObject.
                val recordData = JSONObject(modJsonObject.toString())
                // No attachments, which matches getDownloadPathMap always returning an empty map.
                val attachmentMap = mapOf<String, String>()
                val body = RecordPayload(recordData, attachmentMap)
                val entry: RecordEntry = RecordEntry(header, body)

                recordDataSetList.add(entry)
                processedCount++
            }

            Logger2.logDebug(
                TAG,
                "getData() - processed: $processedCount, skipped: $skippedCount"
            )
        } catch (e: Exception) {
            // Any exception throws away the entries built so far. The caller gets null, not a
            // partial list.
            Logger2.logError(TAG, "getData error: ${e.message}")
            e.printStackTrace()
            return null
        }

        Logger2.logDebug(
            TAG,
            "getData() return - recordDataSetList size: ${recordDataSetList.size}"
        )
        // An empty result is reported as null, the same as invalid input. For example, 3 keys with
        // none found locally gives null.
        return if (recordDataSetList.isEmpty()) {
            null
        } else {
            recordDataSetList
        }
    }

    /**
     * Always returns an empty map. dataList is only cast and logged.
     */
    @Deprecated("Deprecated in Java")
    override fun getDownloadPathMap(
        context: Context?,
        dataList: List<*>?): Map<String, String> {
        @Suppress("UNCHECKED_CAST")
        val dataList = dataList as List<RecordEntry?>?
        Logger2.logDebug(
            TAG,
            "getDownloadPathMap() called - context: ${if (context != null) "not null" else "null"}, dataList size: ${dataList?.size ?: 0}"
        )
        // CategoryRecord doesn't have file attachments, so we return empty map
        Logger2.logDebug(
            TAG,
            "getDownloadPathMap() return - empty map (category has no image files)"
        )
        return mapOf()
    }

    /**
     * Returns false for null or empty input, when any normal write fails, when any batch delete
     * fails, or on an exception. Entries with a missing body or JSON, rejected uploadComplete
     * entries and unknown statuses are only logged or counted, and the result stays true.
     */
    override fun setData(
        context: Context?,
        dataList: List<*>?,
        helper: DownloadPathProvider?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val dataList = dataList as List<RecordEntry?>?
        Logger2.logDebug(
            TAG,
            "setData() called - context: ${if (context != null) "not null" else "null"}, dataList size: ${dataList?.size ?: 0}, helper: ${if (helper != null) "not null" else "null"}"
        )

        if (context == null || dataList == null || dataList.size == 0) {
            Logger2.logWarn(
                TAG,
                "setData() return false - context or dataList is null/empty"
            )
            return false
        }

        val clientApi = CategoryClientApi(context, "space_category")
        clientApi.updateAccountName()
        // Shared by all helpers below. success starts true and is only ever set to false.
        val result = ProcessResult()
        val deleteRecordIdList = mutableListOf<String>()
        val uploadCompleteSyncItems = mutableListOf<SyncItemE2EE>()

        try {
            // Per-entry processing runs fully before any batch work. So a recordId that appears as
            // both "normal" and "delete" in one list is first written and then deleted, whatever
            // its position in the list.
            processDataItems(
                dataList, clientApi, result, deleteRecordIdList, uploadCompleteSyncItems
            )

            // Batch process delete and uploadComplete operations
            processBatchOperations(
                clientApi, deleteRecordIdList, uploadCompleteSyncItems, result
            )
        } catch (e: Exception) {
            Logger2.logError(TAG, "setData error: ${e.message}")
            e.printStackTrace()
            // If processDataItems throws, the batch step never runs. Counts keep whatever they
            // reached before the throw.
            result.success = false
        }

        Logger2.logDebug(
            TAG,
            "setData() return - success: ${result.success}, normal: ${result.normalCount}, delete: ${result.deleteCount}, uploadComplete: ${result.uploadCompleteCount}, skipped: ${result.skippedCount}"
        )
        return result.success
    }

    /**
     * Counters tally entries by status as they are seen, not by successful outcome. For example, a
     * "normal" entry with a null body still adds 1 to normalCount.
     */
    data class ProcessResult(
        var success: Boolean = true,
        var normalCount: Int = 0,
        var deleteCount: Int = 0,
        var uploadCompleteCount: Int = 0,
        var skippedCount: Int = 0,
    )

    /**
     * "sync" stores the time only when is_success is true. "downSync" stores the time and token
     * without checking any success flag. Any other type only logs. Nothing is stored when any
     * argument is null.
     */
    override fun finish(context: Context?, type: String?, extras: Bundle?) {
        Logger2.logDebug(
            TAG,
            "finish() called - context: ${if (context != null) "not null" else "null"}, type: $type, extras: ${if (extras != null) "not null" else "null"}"
        )

        if (context == null || type == null || extras == null) {
            Logger2.logWarn(
                TAG,
                "finish() return early - context, type or extras is null"
            )
            return
        }

        try {
            when (type) {
                "sync" -> {
                    // Defaults to false, so a missing flag counts as a failed sync and nothing is
                    // saved.
                    val isSuccess = extras.getBoolean("is_success", false)
                    val lastSyncTime = extras.getLong("last_sync_time", 0L)
                    Logger2.logDebug(
                        TAG,
                        "finish() sync - isSuccess: $isSuccess, lastSyncTime: $lastSyncTime, errorCode: ${extras.getInt("error_code", 0)}, errorMsg: ${extras.getString("error_msg")}"
                    )

                    // Only save lastSyncTime when synchronization is completely successful
                    if (!isSuccess) {
                        Logger2.logWarn(
                            TAG,
                            "finish() sync - sync failed, not updating lastSyncTime"
                        )
                        return
                    }

                    // Save lastSyncTime
                    if (lastSyncTime > 0) {
                        SyncSharedPreferenceUtils.setCloudCategoryLastSyncTime(
                            context, sharedPreference, lastSyncTime
                        )
                        Logger2.logDebug(
                            TAG,
                            "finish() sync - saved lastSyncTime: $lastSyncTime"
                        )
                    }
                }

                "downSync" -> {
                    // Download synchronization completed
                    val lastSyncTime = extras.getLong("last_sync_time", 0L)
                    val lastSyncPageToken = extras.getString("last_sync_page_token")
                    val expirationTime = extras.getLong("expiration_time", 0L)
                    Logger2.logDebug(
                        TAG,
                        "finish() downSync - lastSyncTime: $lastSyncTime, lastSyncPageToken: $lastSyncPageToken, expirationTime: $expirationTime"
                    )

                    // Save lastSyncTime
                    if (lastSyncTime > 0) {
                        SyncSharedPreferenceUtils.setCloudCategoryLastSyncTime(
                            context, sharedPreference, lastSyncTime
                        )
                        Logger2.logDebug(
                            TAG,
                            "finish() downSync - saved lastSyncTime: $lastSyncTime"
                        )
                    }

                    // Save lastSyncPageToken
                    if (lastSyncPageToken != null) {
                        SyncSharedPreferenceUtils.setCloudCategoryPageToken(
                            context, sharedPreference, lastSyncPageToken
                        )
                        Logger2.logDebug(
                            TAG,
                            "finish() downSync - saved lastSyncPageToken: $lastSyncPageToken"
                        )
                    }
                }

                else -> {
                    Logger2.logWarn(TAG, "finish() - unknown type: $type")
                }
            }
        } catch (e: Exception) {
            Logger2.logError(TAG, "finish error: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty list, not null, when context is null.
     */
    override fun getHeader(context: Context?, extra: Bundle?): List<RecordHeader> {
        Logger2.logDebug(
            TAG,
            "getHeader() called - context: ${if (context != null) "not null" else "null"}, extra: ${if (extra != null) "not null" else "null"}"
        )

        if (context == null) {
            Logger2.logWarn(TAG, "getHeader() return null - context is null")
            return emptyList()
        }

        val clientApi = CategoryClientApi(context, "space_category")
        clientApi.updateAccountName()

        // A missing bundle means normal mode with no server changes and an expiration time of 0.
        // expirationTime is only logged.
        val needColdStart = extra?.getBoolean("need_cold_start", false) ?: false
        val serverChangeIdList = extra?.getStringArray("server_change_id_list") ?: null
        val expirationTime = extra?.getLong("expiration_time", 0L) ?: 0L

        Logger2.logDebug(
            TAG,
            "getHeader() params - needColdStart: $needColdStart, serverChangeIdList size: ${serverChangeIdList?.size ?: 0}, expirationTime: $expirationTime"
        )

        val headerList = mutableListOf<RecordHeader>()

        try {
            // Track added recordIds to avoid duplicates
            val addedRecordIdSet = mutableSetOf<String>()

            if (needColdStart) {
                // Cold start mode: get all local items
                Logger2.logDebug(TAG, "getHeader() - cold start mode")
                // Stored sync info is cleared before the full read. Deleted items are left out, so
                // every cold-start header is "normal".
                clientApi.syncItemHelper.clearSyncInfoForColdStart()
                val allSyncItems = clientApi.getLocalSyncListFromDirty(0)
                Logger2.logDebug(
                    TAG,
                    "getHeader() - cold start: allSyncItems size: ${allSyncItems.size}"
                )
                for (item in allSyncItems) {
                    if (!item.isDeleted) {
                        headerList.add(
                            RecordHeader(
                                item.recordId,
                                item.localUuid ?: "",
                                item.modTimestamp,
                                "normal",
                            )
                        )
                    }
                }
                Logger2.logDebug(
                    TAG,
                    "getHeader() - cold start: added ${headerList.size} headers (excluding deleted)"
                )
            } else {
                // Normal mode: handle server changes and local dirty items separately
                // First, handle serverChangeIdList (server-side changes)
                if (serverChangeIdList != null && serverChangeIdList.isNotEmpty()) {
                    Logger2.logDebug(
                        TAG,
                        "getHeader() - serverChangeIdList mode: ${serverChangeIdList.size} items"
                    )
                    // The lookup result is indexed by local UUID. IDs with no local match are
                    // skipped, and headers follow the order of serverChangeIdList.
                    val serverChangeMap =
                        clientApi.getLocalSyncListFromServerChange(serverChangeIdList.toList())
                    for (localUuid in serverChangeIdList) {
                        val item = serverChangeMap[localUuid] ?: continue
                        headerList.add(
                            RecordHeader(
                                item.recordId,
                                item.localUuid ?: "",
                                item.modTimestamp,
                                if (item.isDeleted) "delete" else "normal",
                            )
                        )
                        // Recorded so the dirty pass skips the same record. For example, record R
                        // in both the server changes and the dirty list yields one header, built
                        // from the server-change item.
                        addedRecordIdSet.add(item.recordId)
                    }
                    Logger2.logDebug(
                        TAG,
                        "getHeader() - serverChangeIdList: added ${addedRecordIdSet.size} headers from server changes"
                    )
                }

                // Then, handle local changes (dirty items)
                val allSyncItems = clientApi.getLocalSyncListFromDirty(System.currentTimeMillis())
                Logger2.logDebug(
                    TAG,
                    "getHeader() - local dirty items size: ${allSyncItems.size}"
                )

                var localDirtyCount = 0
                for (item in allSyncItems) {
                    // Skip if already added from serverChangeIdList
                    if (addedRecordIdSet.contains(item.recordId)) {
                        continue
                    }
                    headerList.add(
                        RecordHeader(
                            item.recordId,
                            item.localUuid ?: "",
                            item.modTimestamp,
                            if (item.isDeleted) "delete" else "normal",
                        )
                    )
                    localDirtyCount++
                }
                Logger2.logDebug(
                    TAG,
                    "getHeader() - local dirty: added $localDirtyCount headers"
                )
            }
        } catch (e: Exception) {
            // On an exception, headers gathered before the failure are still returned. For
            // example, if the dirty query throws, the server-change headers are kept.
            Logger2.logError(TAG, "getHeader error: ${e.message}")
            e.printStackTrace()
        }

        Logger2.logDebug(
            TAG,
            "getHeader() return - headerList size: ${headerList.size}"
        )
        return headerList
    }

    /**
     * Only logs. Stored time and token are left as they were.
     */
    override fun onCanceled(context: Context?, extras: Bundle?) {
        Logger2.logDebug(
            TAG,
            "onCanceled() called - context: ${if (context != null) "not null" else "null"}, extras: ${if (extras != null) "not null" else "null"}"
        )
    }

    /**
     * Process data items
     */
    private fun processDataItems(
        dataList: List<RecordEntry?>,
        clientApi: CategoryClientApi,
        result: ProcessResult,
        deleteRecordIdList: MutableList<String>,
        uploadCompleteSyncItems: MutableList<SyncItemE2EE>,
    ) {
        // An entry is skipped, and counted in skippedCount, when it is null or has a null header,
        // a null status, or a null or empty recordId.
        for (syncObj in dataList) {
            if (syncObj == null) {
                result.skippedCount++
                continue
            }

            val header = syncObj.header
            if (header == null) {
                result.skippedCount++
                continue
            }

            val status = header.status
            if (status == null) {
                result.skippedCount++
                continue
            }

            val recordId = header.recordId
            if (recordId.isNullOrEmpty()) {
                result.skippedCount++
                continue
            }

            // "normal" is applied at once. "delete" and "uploadComplete" are only collected here
            // and run later in processBatchOperations.
            when (status) {
                "normal" -> {
                    processNormalStatus(syncObj, recordId, clientApi, result)
                }

                "delete" -> {
                    processDeleteStatus(recordId, deleteRecordIdList, result)
                }

                "uploadComplete" -> {
                    processUploadCompleteStatus(header, recordId, uploadCompleteSyncItems, result)
                }

                else -> {
                    result.skippedCount++
                    Logger2.logWarn(
                        TAG,
                        "setData() - unknown status: $status for recordId: $recordId"
                    )
                }
            }
        }
    }

    /**
     * Process delete status
     */
    private fun processDeleteStatus(
        recordId: String,
        deleteRecordIdList: MutableList<String>,
        result: ProcessResult,
    ) {
        // Repeats are not removed. The same recordId sent twice gives deleteCount 2 and two list
        // entries.
        result.deleteCount++
        Logger2.logDebug(
            TAG,
            "setData() - collecting delete status for recordId: $recordId"
        )
        deleteRecordIdList.add(recordId)
    }

    /**
     * Process normal status
     */
    private fun processNormalStatus(
        syncObj: RecordEntry,
        recordId: String,
        clientApi: CategoryClientApi,
        result: ProcessResult,
    ) {
        // Counted before the body and JSON checks. A missing body or JSON returns early without
        // setting success to false.
        result.normalCount++
        Logger2.logDebug(
            TAG,
            "setData() - processing normal status for recordId: $recordId"
        )
        val body = syncObj.body ?: run {
            Logger2.logWarn(
                TAG,
                "setData normal - body is null for recordId: $recordId"
            )
            return
        }

        val json = body.json ?: run {
            Logger2.logWarn(
                TAG,
                "setData normal - itemData is null for recordId: $recordId"
            )
            return
        }

        val spaceCategoryRecord =
            gson.fromJson(json.toString(), ServerCategoryModel::class.java)
        // A failed write marks the whole call as failed, but the caller keeps processing the
        // remaining entries.
        val ok = clientApi.putLocalRecord(spaceCategoryRecord, false)
        if (!ok) {
            result.success = false
            Logger2.logError(TAG, "setData normal failed for recordId: $recordId")
        } else {
            Logger2.logDebug(
                TAG,
                "setData normal success for recordId: $recordId"
            )
        }
    }

    /**
     * Process uploadComplete status
     */
    private fun processUploadCompleteStatus(
        header: RecordHeader,
        recordId: String,
        uploadCompleteSyncItems: MutableList<SyncItemE2EE>,
        result: ProcessResult,
    ) {
        // Counted even when the entry is rejected by the check below.
        result.uploadCompleteCount++
        Logger2.logDebug(
            TAG,
            "setData() - collecting uploadComplete status for recordId: $recordId"
        )
        val serverModTime = header.modTimestamp
        val localUuid = header.localUuid
        // Needs a positive timestamp and a non-empty localUuid. For example, a header with
        // modTimestamp 0 is dropped, and success is not changed.
        if (serverModTime <= 0 || localUuid.isNullOrEmpty() || !localUuid.isNotEmpty()) {
            Logger2.logWarn(
                TAG,
                "setData uploadComplete - invalid timestamp or localUuid for recordId: $recordId"
            )
            return
        }

        // Built from the header's recordId, server timestamp and localUuid, and handed to
        // upSyncDone in the batch step.
        val syncObj = SyncItemE2EE(
            recordId,
            serverModTime,
            false,
            false,
            localUuid,
            null,
        )
        // Collected for the single upSyncDone call in processBatchOperations.
        uploadCompleteSyncItems.add(syncObj)
    }

    /**
     * Batch process delete and uploadComplete operations
     */
    private fun processBatchOperations(
        clientApi: CategoryClientApi,
        deleteRecordIdList: MutableList<String>,
        uploadCompleteSyncItems: MutableList<SyncItemE2EE>,
        result: ProcessResult,
    ) {
        // Batch process delete items
        if (deleteRecordIdList.isNotEmpty()) {
            Logger2.logDebug(
                TAG,
                "setData() - processing delete items in batch: ${deleteRecordIdList.size} items"
            )
            val failedItems =
                clientApi.deleteLocalRecord(deleteRecordIdList)
            if (failedItems.isNotEmpty()) {
                result.success = false
                Logger2.logError(
                    TAG,
                    "setData delete failed for ${failedItems.size} items"
                )
            } else {
                Logger2.logDebug(
                    TAG,
                    "setData delete success for ${deleteRecordIdList.size} items"
                )
            }
        }

        // Batch process uploadComplete items
        if (uploadCompleteSyncItems.isNotEmpty()) {
            Logger2.logDebug(
                TAG,
                "setData() - processing uploadComplete items in batch: ${uploadCompleteSyncItems.size} items"
            )
            // Runs after the deletes, with an empty second list. This step never changes success.
            clientApi.upSyncDone(uploadCompleteSyncItems, emptyList())
            Logger2.logDebug(
                TAG,
                "setData uploadComplete success for ${uploadCompleteSyncItems.size} items"
            )
        }
    }

    companion object {
        /**
         * Log tag used by every Logger2 call in this class.
         */
        private const val TAG = "Sync-CategoryRecordDataClientImpl"
    }
}
