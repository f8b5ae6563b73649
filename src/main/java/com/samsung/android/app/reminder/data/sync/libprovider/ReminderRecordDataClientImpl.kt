/*
 * Exchanges reminder records with a record-based sync engine by implementing ImportDataHandler.
 * The handler hands out change headers and record contents, accepts incoming records and keeps a
 * sync cursor between runs. prepare reads the last sync time and page token from the preference
 * store named by sharedPreference, and finish writes them back after a run, so both must use the
 * same store. getHeader says which records changed, getData turns requested local UUIDs into JSON
 * plus attached files, and setData applies normal, delete and uploadComplete records, each through
 * its own ReminderClientApi. Every entry point logs and swallows exceptions, reporting trouble as
 * null, an empty or partial list, or false rather than throwing.
 */
package com.samsung.android.app.reminder.data.sync.libprovider

import android.content.Context
import android.os.Bundle
import app.dataloader.DownloadPathProvider
import app.dataloader.ImportDataHandler
import app.log2.Logger2
import app.data.model.RecordEntry
import app.data.model.RecordHeader
import app.data.model.RecordPayload
import com.google.gson.Gson
import com.samsung.android.app.reminder.data.sync.core.adapter.ReminderClientApi
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel
import com.samsung.android.app.reminder.data.sync.core.model.SyncItemE2EE
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import org.json.JSONObject
import java.io.File

/**
 * Keeps no state between callbacks besides the Gson instance and the preference name; each
 * callback that touches local data builds a new ReminderClientApi and calls updateAccountName on
 * it first.
 */
class ReminderRecordDataClientImpl : ImportDataHandler {

    companion object {
        private const val TAG = "Sync-ReminderRecordDataClientImpl"
    }

    /**
     * Store name shared by prepare and finish; changing it makes prepare stop seeing the time and
     * page token that finish saved earlier.
     */
    private val sharedPreference = "sync_shared_data_for_reminder"
    /**
     * Used only by setData to turn incoming record JSON into ServerReminderModel, so one instance
     * serves every call.
     */
    private val gson = Gson()

    /**
     * Saves the cursor the caller reports at the end of a run, choosing the branch by type; it is
     * the write side of prepare.
     */
    override fun finish(context: Context?, type: String?, extras: Bundle?) {
        Logger2.logDebug(TAG, "finish() called - context: ${if (context != null) "not null" else "null"}, type: $type, extras: ${if (extras != null) "not null" else "null"}")

        // All three are needed: the preference writes need context, the branch needs type, and
        // every value read below comes from extras.
        if (context == null || type == null || extras == null) {
            Logger2.logWarn(TAG, "finish() return early - context, type or extras is null")
            return
        }

        try {
            when (type) {
                "sync" -> {
                    // Missing keys fall back to these defaults, so a bundle without is_success is
                    // handled as a failed sync.
                    val isSuccess = extras.getBoolean("is_success", false)
                    val lastSyncTime = extras.getLong("last_sync_time", 0L)
                    val errorCode = extras.getInt("error_code", 0)
                    val errorMsg = extras.getString("error_msg")

                    Logger2.logDebug(TAG, "finish() sync - isSuccess: $isSuccess, lastSyncTime: $lastSyncTime, errorCode: $errorCode, errorMsg: $errorMsg")

                    // On failure the stored time stays as it was, so the next prepare reports the
                    // earlier cursor again.
                    if (!isSuccess) {
                        Logger2.logWarn(TAG, "finish() sync - sync failed, not updating lastSyncTime")
                        return
                    }

                    // Zero is also the default for a missing key, so only a positive time
                    // overwrites the stored one; a bundle with last_sync_time 0 leaves the old
                    // value in place.
                    if (lastSyncTime > 0) {
                        SyncSharedPreferenceUtils.setCloudLastSyncTime(context, sharedPreference, lastSyncTime)
                        Logger2.logDebug(TAG, "finish() sync - saved lastSyncTime: $lastSyncTime")
                    }
                }
                "downSync" -> {
                    // A down sync carries no success flag; the time and the page token are each
                    // saved on their own whenever present.
                    val lastSyncTime = extras.getLong("last_sync_time", 0L)
                    val lastSyncPageToken = extras.getString("last_sync_page_token")
                    val expirationTime = extras.getLong("expiration_time", 0L)

                    Logger2.logDebug(TAG, "finish() downSync - lastSyncTime: $lastSyncTime, lastSyncPageToken: $lastSyncPageToken, expirationTime: $expirationTime")

                    if (lastSyncTime > 0) {
                        SyncSharedPreferenceUtils.setCloudLastSyncTime(context, sharedPreference, lastSyncTime)
                        Logger2.logDebug(TAG, "finish() downSync - saved lastSyncTime: $lastSyncTime")
                    }

                    // A null token keeps the previously stored token instead of clearing it.
                    if (lastSyncPageToken != null) {
                        SyncSharedPreferenceUtils.setCloudPageToken(context, sharedPreference, lastSyncPageToken)
                        Logger2.logDebug(TAG, "finish() downSync - saved lastSyncPageToken: $lastSyncPageToken")
                    }
                }
                else -> {
                    // Unknown types write nothing.
                    Logger2.logWarn(TAG, "finish() - unknown type: $type")
                }
            }
        } catch (e: Exception) {
            // Preference errors end here, so the caller never sees a failure from finish.
            Logger2.logError(TAG, "finish error: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Builds one RecordEntry for each requested local UUID that resolves to a stored record with a
     * record_id, in the order of keyList.
     */
    override fun getData(context: Context?, keyList: List<*>?): List<RecordEntry>? {
        // The interface passes an untyped list, so the element type is only assumed by this cast.
        @Suppress("UNCHECKED_CAST")
        val keyList = keyList as List<String?>?
        Logger2.logDebug(TAG, "getData() called - context: ${if (context != null) "not null" else "null"}, keyList size: ${keyList?.size ?: 0}")

        // Null stands for no data here; the last line also turns an empty result into null, so an
        // empty list is never returned.
        if (context == null || keyList == null || keyList.isEmpty()) {
            Logger2.logWarn(TAG, "getData() return null - context or keyList is null/empty")
            return null
        }

        // updateAccountName is called before any lookup, the same order every callback here keeps.
        val clientApi = ReminderClientApi(context, "reminder")
        clientApi.updateAccountName()

        val recordDataSetList = ArrayList<RecordEntry>()

        try {
            var processedCount = 0
            var skippedCount = 0
            var imageCount = 0

            // Null keys are dropped before the batch query; if nothing is left the method returns
            // null as for an empty list.
            val validKeyList = keyList.filterNotNull()
            Logger2.logDebug(TAG, "getData() - validKeyList size: ${validKeyList.size}")

            if (validKeyList.isEmpty()) {
                Logger2.logWarn(TAG, "getData() return null - validKeyList is empty")
                return null
            }

            // One batch query returns a map keyed by local UUID, so the loop does map lookups
            // rather than a query per key.
            val localRecordMap = clientApi.getLocalRecordByLocalUuid(validKeyList)
            Logger2.logDebug(TAG, "getData() - localRecords size: ${localRecordMap.size}")

            // Walking validKeyList, not the map, keeps output in request order; a key given twice
            // yields two entries for the same record.
            for (localRecordUuId in validKeyList) {
                val reminderModel = localRecordMap[localRecordUuId]
                // Keys with no local record count as skipped and are not errors.
                if (reminderModel == null) {
                    skippedCount++
                    continue
                }

                val obj = reminderModel.json
                // RecordHeader is built from record_id, so a record without it is skipped.
                val recordId = obj["record_id"]?.asString
                if (recordId == null) {
                    skippedCount++
                    continue
                }

                // A missing mod_timestamp becomes 0 and a missing localUuid an empty string, so
                // every header gets all its fields.
                val modTimestamp = obj["mod_timestamp"]?.asLong ?: 0L
                val localId = reminderModel.localUuid ?: ""

                // Outgoing entries always carry status normal; delete status is only produced by
                // getHeader.
                val header = RecordHeader(recordId, localId, modTimestamp, "normal")
                // The Gson JsonObject is re-parsed from its string form into an org.json
                // JSONObject, the type RecordPayload takes here.
                val itemData = JSONObject(obj.toString())
                // Keep only local files that still exist on disk
                val fileMap = LinkedHashMap<String, File>()
                // getLocalFile maps each file key to a path string; the LinkedHashMap keeps the
                // order in which it yields them.
                for ((fileKey, filePath) in clientApi.getLocalFile(localId)) {
                    val file = File(filePath)
                    if (file.exists()) {
                        fileMap[fileKey] = file
                    }
                }
                val payload = RecordPayload(itemData, fileMap)
                recordDataSetList.add(RecordEntry(header, payload))
                processedCount++
            }

            // The attachment total is gathered in a second pass only for the log line below.
            for (recordDataSet in recordDataSetList) {
                imageCount += recordDataSet.payload?.fileMap?.size ?: 0
            }

            Logger2.logDebug(TAG, "getData() - processed: $processedCount, skipped: $skippedCount, images: $imageCount")
        } catch (e: Exception) {
            // Any exception discards the entries built so far and returns null, so the caller
            // never gets a partial list from this method.
            Logger2.logError(TAG, "getData error: ${e.message}")
            e.printStackTrace()
            return null
        }

        Logger2.logDebug(TAG, "getData() return - recordDataSetList size: ${recordDataSetList.size}")
        return if (recordDataSetList.isEmpty()) null else recordDataSetList
    }

    @Deprecated("Deprecated")
    override fun getDownloadPathMap(context: Context?, dataList: List<*>?): Map<String, String>? {
        @Suppress("UNCHECKED_CAST")
        val dataList = dataList as List<RecordEntry?>?
        Logger2.logDebug(TAG, "getDownloadPathMap() called - context: ${if (context != null) "not null" else "null"}, dataList size: ${dataList?.size ?: 0}")

        if (context == null || dataList == null || dataList.isEmpty()) {
            Logger2.logWarn(TAG, "getDownloadPathMap() return null - context or dataList is null/empty")
            return null
        }

        val downloadPathMap = LinkedHashMap<String, String>()

        try {
            var processedRecordCount = 0
            var filesWithDownloadPathCount = 0

            for (recordDataSet in dataList) {
                if (recordDataSet != null) {
                    val files = recordDataSet.payload?.files
                    if (files != null && files.isNotEmpty()) {
                        // Only File elements of files are used; other element types are passed
                        // over.
                        for (entry in files.filterIsInstance<File>()) {
                            // Only the base name is kept, so equal names from different records
                            // share one key and the later one wins.
                            val downloadPath = "${context.cacheDir?.absolutePath}/${entry.name}"
                            // Rejects a name whose path resolves outside the cache, for example a
                            // file named .., whose canonical path is the cache's parent.
                            if (!isInsideDirectory("${context.cacheDir?.absolutePath}", downloadPath)) {
                                Logger2.logWarn(TAG, "getDownloadPathMap() - skipped file outside cache directory: ${entry.name}")
                                continue
                            }
                            downloadPathMap[entry.name] = downloadPath
                            filesWithDownloadPathCount++
                        }
                        // Counts every record with a non-empty files list, even when all its files
                        // were rejected.
                        processedRecordCount++
                    }
                }
            }

            Logger2.logDebug(TAG, "getDownloadPathMap() - processed: $processedRecordCount records, total files: $filesWithDownloadPathCount")
        } catch (e: Exception) {
            // An error stops the loop but the entries gathered before it are still returned.
            Logger2.logError(TAG, "getDownloadPathMap error: ${e.message}")
            e.printStackTrace()
        }

        Logger2.logDebug(TAG, "getDownloadPathMap() return - downloadPathMap size: ${downloadPathMap.size}")
        return if (downloadPathMap.isNotEmpty()) downloadPathMap else null
    }

    /**
     * Lists the headers the engine should act on: on a cold start every non-deleted local item,
     * otherwise server-reported changes first and then local dirty items.
     */
    override fun getHeader(context: Context?, extra: Bundle?): List<RecordHeader> {
        Logger2.logDebug(TAG, "getHeader() called - context: ${if (context != null) "not null" else "null"}, extra: ${if (extra != null) "not null" else "null"}")

        // An empty list is returned here because the return type does not allow null.
        if (context == null) {
            Logger2.logWarn(TAG, "getHeader() return null - context is null")
            return emptyList()
        }

        val clientApi = ReminderClientApi(context, "reminder")
        clientApi.updateAccountName()

        // A null extra is treated as a normal run with no server changes.
        val isNeedColdStart = extra?.getBoolean("need_cold_start", false) ?: false
        val serverChangeIdList = extra?.getStringArray("server_change_id_list")
        val expirationTime = extra?.getLong("expiration_time", 0L) ?: 0L

        Logger2.logDebug(TAG, "getHeader() params - needColdStart: $isNeedColdStart, serverChangeIdList size: ${serverChangeIdList?.size ?: 0}, expirationTime: $expirationTime")

        val headerList = ArrayList<RecordHeader>()

        try {
            val processedUuIdSet = LinkedHashSet<String>()
            var localDirtyCount = 0

            if (isNeedColdStart) {
                Logger2.logDebug(TAG, "getHeader() - cold start mode")
                // Sync info is cleared before listing, and the list is then taken from
                // getLocalSyncListFromDirty with 0L.
                clientApi.syncItemHelper.clearSyncInfoForColdStart()
                val allSyncItems = clientApi.getLocalSyncListFromDirty(0L)
                Logger2.logDebug(TAG, "getHeader() - cold start: allSyncItems size: ${allSyncItems.size}")

                for (item in allSyncItems) {
                    // Deleted items are left out in this mode, so a cold start never yields a
                    // header with delete status.
                    if (!item.isDeleted) {
                        headerList.add(
                            RecordHeader(
                                item.recordId,
                                item.localUuid ?: "",
                                item.modTimestamp,
                                "normal"
                            )
                        )
                    }
                }
                Logger2.logDebug(TAG, "getHeader() - cold start: added ${headerList.size} headers (excluding deleted)")
            } else {
                // Not cold start: server changes first, then local dirty items
                if (!serverChangeIdList.isNullOrEmpty()) {
                    Logger2.logDebug(TAG, "getHeader() - serverChangeIdList mode: ${serverChangeIdList.size} items")
                    // Ids are then looked up one by one in serverChangeIdList order, so headers
                    // follow the server's order and ids with no local match are dropped silently.
                    val serverChangeMap = clientApi.getLocalSyncListFromServerChange(serverChangeIdList.toList())
                    for (uuId in serverChangeIdList) {
                        serverChangeMap[uuId]?.let { syncItem ->
                            val status = if (syncItem.isDeleted) "delete" else "normal"
                            headerList.add(
                                RecordHeader(
                                    syncItem.recordId,
                                    syncItem.localUuid ?: "",
                                    syncItem.modTimestamp,
                                    status
                                )
                            )
                            // Remembered so the dirty pass below does not add a second header for
                            // the same record.
                            processedUuIdSet.add(syncItem.recordId)
                        }
                    }
                    Logger2.logDebug(TAG, "getHeader() - serverChangeIdList: added ${processedUuIdSet.size} headers from server changes")
                }

                // Add local dirty items not already added from server changes
                val currentTimestamp = System.currentTimeMillis()
                // The current time is passed as the bound for the dirty query in this mode.
                val localDirtyItems = clientApi.getLocalSyncListFromDirty(currentTimestamp)
                Logger2.logDebug(TAG, "getHeader() - local dirty items size: ${localDirtyItems.size}")

                for (item in localDirtyItems) {
                    // Example: if the server pass added r1 and the dirty items are r1 and r2, r1
                    // is skipped here and r2 added, giving r1 then r2.
                    if (!processedUuIdSet.contains(item.recordId)) {
                        val status = if (item.isDeleted) "delete" else "normal"
                        headerList.add(
                            RecordHeader(
                                item.recordId,
                                item.localUuid ?: "",
                                item.modTimestamp,
                                status
                            )
                        )
                        localDirtyCount++
                    }
                }
                Logger2.logDebug(TAG, "getHeader() - local dirty: added $localDirtyCount headers")
            }
        } catch (e: Exception) {
            // Headers collected before an error are still returned, so the result may be partial.
            Logger2.logError(TAG, "getHeader error: ${e.message}")
            e.printStackTrace()
        }

        Logger2.logDebug(TAG, "getHeader() return - headerList size: ${headerList.size}")
        return headerList
    }

    /**
     * Cancellation only logs; no stored cursor or local data is rolled back.
     */
    override fun onCanceled(context: Context?, extras: Bundle?) {
        Logger2.logDebug(TAG, "onCanceled() called - context: ${if (context != null) "not null" else "null"}, extras: ${if (extras != null) "not null" else "null"}")
    }

    /**
     * Gives the engine the stored cursor at the start of a run, reading the same store that finish
     * writes.
     */
    override fun prepare(context: Context?, type: String?): Bundle {
        Logger2.logDebug(TAG, "prepare() called - type: $type, context: ${if (context != null) "not null" else "null"}")

        val extras = Bundle()

        // Without a context the bundle is empty, so neither last_sync_time nor
        // last_sync_page_token is present.
        if (context == null) {
            Logger2.logWarn(TAG, "prepare() return default bundle - context is null")
            return extras
        }

        val lastSyncTime = SyncSharedPreferenceUtils.getCloudLastSyncTime(context, sharedPreference)
        val lastSyncPageToken = SyncSharedPreferenceUtils.getCloudPageToken(context, sharedPreference)
        extras.putLong("last_sync_time", lastSyncTime)
        extras.putString("last_sync_page_token", lastSyncPageToken)

        Logger2.logDebug(TAG, "prepare() return - last_sync_time: $lastSyncTime, last_sync_page_token: $lastSyncPageToken")

        return extras
    }

    /**
     * Applies incoming records: normal ones are stored one by one as met, while deletes and upload
     * confirmations are gathered and applied as two batches after the loop.
     */
    override fun setData(context: Context?, dataList: List<*>?, helper: DownloadPathProvider?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val dataList = dataList as List<RecordEntry?>?
        Logger2.logDebug(TAG, "setData() called - context: ${if (context != null) "not null" else "null"}, dataList size: ${dataList?.size ?: 0}, helper: ${if (helper != null) "not null" else "null"}")

        if (context == null || dataList == null || dataList.isEmpty()) {
            Logger2.logWarn(TAG, "setData() return false - context or dataList is null/empty")
            return false
        }

        // Starts true and is only ever cleared; a failed store, a failed delete or an exception
        // makes the result false, while skipped entries do not.
        var isAllSuccess = true
        val clientApi = ReminderClientApi(context, "reminder")
        clientApi.updateAccountName()
        // Runs once before the loop, after updateAccountName.
        clientApi.updateLocalValidList()

        var normalCount = 0
        var deleteCount = 0
        var uploadCompleteCount = 0
        var skippedCount = 0

        val deleteUuIdList = ArrayList<String>()
        val uploadCompleteItemList = ArrayList<SyncItemE2EE>()

        try {
            for (recordData in dataList) {
                // Entries missing the header, status or record id are counted as skipped and leave
                // the result unchanged.
                if (recordData == null) {
                    skippedCount++
                    continue
                }

                val syncInfo = recordData.header
                if (syncInfo == null) {
                    skippedCount++
                    continue
                }

                val status = syncInfo.status
                if (status == null) {
                    skippedCount++
                    continue
                }

                val recordId = syncInfo.recordId
                if (recordId.isNullOrEmpty()) {
                    skippedCount++
                    continue
                }

                when (status) {
                    "normal" -> {
                        // Counted before the checks below, so records dropped for a null payload
                        // or JSON are included, and those drops do not clear isAllSuccess.
                        normalCount++
                        Logger2.logDebug(TAG, "setData() - processing normal status for recordId: $recordId")
                        val body = recordData.payload
                        if (body == null) {
                            Logger2.logWarn(TAG, "setData normal - body is null for recordId: $recordId")
                            continue
                        }
                        val itemData = body.json
                        if (itemData == null) {
                            Logger2.logWarn(TAG, "setData normal - itemData is null for recordId: $recordId")
                            continue
                        }
                        // Images are fetched before the record is stored and only when a helper
                        // was given; download problems are handled inside and never fail setData.
                        if (helper != null) {
                            downloadImageFiles(context, itemData, recordId, helper)
                        }
                        val reminderModel = gson.fromJson(itemData.toString(), ServerReminderModel::class.java)
                        // A false return clears isAllSuccess, but later records are still
                        // processed.
                        val ret = clientApi.putLocalRecord(reminderModel, false)
                        if (!ret) {
                            isAllSuccess = false
                            Logger2.logError(TAG, "setData normal failed for recordId: $recordId")
                        } else {
                            Logger2.logDebug(TAG, "setData normal success for recordId: $recordId")
                        }
                    }
                    "delete" -> {
                        deleteCount++
                        Logger2.logDebug(TAG, "setData() - collecting delete status for recordId: $recordId")
                        // Deletes carry record ids; they are turned into local UUIDs in one batch
                        // after the loop.
                        deleteUuIdList.add(recordId)
                    }
                    "uploadComplete" -> {
                        uploadCompleteCount++
                        Logger2.logDebug(TAG, "setData() - collecting uploadComplete status for recordId: $recordId")
                        val modTimestamp = syncInfo.modTimestamp
                        val localUuid = syncInfo.localUuid
                        // A confirmation needs a positive timestamp and a non-empty local UUID; an
                        // invalid one is dropped without clearing isAllSuccess.
                        if (modTimestamp <= 0 || localUuid == null || localUuid.isEmpty()) {
                            Logger2.logWarn(TAG, "setData uploadComplete - invalid timestamp or localUuid for recordId: $recordId")
                            continue
                        }
                        val item = SyncItemE2EE(
                            recordId,
                            modTimestamp,
                            false,
                            false,
                            localUuid,
                            null
                        )
                        uploadCompleteItemList.add(item)
                    }
                    else -> {
                        // Unknown statuses are skipped and do not change the result.
                        skippedCount++
                        Logger2.logWarn(TAG, "setData() - unknown status: $status for recordId: $recordId")
                    }
                }
            }

            // Deletes run only after all entries were read; any non-empty list returned by
            // deleteLocalRecord is treated as failure.
            if (deleteUuIdList.isNotEmpty()) {
                Logger2.logDebug(TAG, "setData() - processing delete items in batch: ${deleteUuIdList.size} items")
                val localUuIdList = clientApi.getLocalUuidListFromCloudUuid(deleteUuIdList)
                val retIdList = clientApi.deleteLocalRecord(localUuIdList)
                if (retIdList.isNotEmpty()) {
                    isAllSuccess = false
                    Logger2.logError(TAG, "setData delete failed for ${retIdList.size} items")
                } else {
                    Logger2.logDebug(TAG, "setData delete success for ${deleteUuIdList.size} items")
                }
            }

            if (uploadCompleteItemList.isNotEmpty()) {
                Logger2.logDebug(TAG, "setData() - processing uploadComplete items in batch: ${uploadCompleteItemList.size} items")
                // The result of upSyncDone is not checked, so this batch can only affect the
                // return value by throwing.
                clientApi.upSyncDone(uploadCompleteItemList, emptyList())
                Logger2.logDebug(TAG, "setData uploadComplete success for ${uploadCompleteItemList.size} items")
            }

        } catch (e: Exception) {
            // An exception stops the rest of the work, including any batch not yet run, and makes
            // the result false.
            Logger2.logError(TAG, "setData error: ${e.message}")
            e.printStackTrace()
            isAllSuccess = false
        }

        Logger2.logDebug(TAG, "setData() return - success: $isAllSuccess, normal: $normalCount, delete: $deleteCount, uploadComplete: $uploadCompleteCount, skipped: $skippedCount")
        return isAllSuccess
    }

    /**
     * Download image files for a record and copy to cache directory
     * @param context Context for cache directory
     * @param itemData JSONObject containing original_image_0 to original_image_7 and app_card_info_3
     * @param recordId Record ID for associating with downloaded files
     * @param helper DownloadPathProvider for downloading files
     */
    private fun downloadImageFiles(context: Context, itemData: JSONObject, recordId: String, helper: DownloadPathProvider) {
        // Each slot value is a key used both as the download id and as the base of the cache file
        // name key.jpg.
        Logger2.logDebug(TAG, "downloadImageFiles() called - recordId: $recordId")

        try {
            // Eight image slots plus app_card_info_3 are checked, so one record can lead to at
            // most nine downloads.
            val imageKeys = arrayOf("original_image_0", "original_image_1", "original_image_2", "original_image_3", "original_image_4", "original_image_5", "original_image_6", "original_image_7")
            var downloadedCount = 0
            var skippedCount = 0
            // Every target path is built from this directory, so without it nothing is downloaded.
            val cacheDir = context.cacheDir?.absolutePath
            if (cacheDir == null) {
                Logger2.logWarn(TAG, "downloadImageFiles() return - cacheDir is null")
                return
            }

            for (key in imageKeys) {
                // Absent or JSON-null slots, and empty keys just below, are passed over without
                // being counted.
                if (!itemData.has(key) || itemData.isNull(key)) {
                    continue
                }

                val imageKey = itemData.getString(key)
                if (imageKey.isEmpty()) {
                    continue
                }

                val fileName = "$imageKey.jpg"
                val downloadedFilePath = "$cacheDir/$fileName"
                // The key comes from incoming data, so the path is checked to stay inside the
                // cache; a key that resolves elsewhere is counted as skipped and not fetched.
                if (!isInsideDirectory(cacheDir, downloadedFilePath)) {
                    skippedCount++
                    Logger2.logWarn(TAG, "downloadImageFiles() - invalid image key: $imageKey")
                    continue
                }

                Logger2.logDebug(TAG, "downloadImageFiles() - downloading hash: $imageKey for recordId: $recordId")
                // The helper gets the record id, the key and the target path; success is judged
                // only by a non-null File that exists.
                val result = helper.getDownloadPath(recordId, imageKey, downloadedFilePath)

                if (result != null && result.exists()) {
                    downloadedCount++
                    Logger2.logDebug(TAG, "downloadImageFiles() - downloaded and copied: $imageKey")
                } else {
                    skippedCount++
                    Logger2.logWarn(TAG, "downloadImageFiles() - download failed or file not exists: $imageKey")
                }
            }

            // Handle app_card_info_3 image
            if (itemData.has("app_card_info_3") && !itemData.isNull("app_card_info_3")) {
                // The same checks as the slots above apply; an empty key matches neither branch,
                // so nothing is fetched or counted.
                val appCardInfoKey = itemData.getString("app_card_info_3")
                val appCardInfoDownloadPath = "$cacheDir/$appCardInfoKey.jpg"
                if (appCardInfoKey.isNotEmpty() && !isInsideDirectory(cacheDir, appCardInfoDownloadPath)) {
                    skippedCount++
                    Logger2.logWarn(TAG, "downloadImageFiles() - invalid appCardInfo3 key: $appCardInfoKey")
                } else if (appCardInfoKey.isNotEmpty()) {

                    Logger2.logDebug(TAG, "downloadImageFiles() - downloading appCardInfo3 hash: $appCardInfoKey for recordId: $recordId")
                    val result = helper.getDownloadPath(
                        recordId,
                        appCardInfoKey,
                        appCardInfoDownloadPath
                    )

                    if (result != null && result.exists()) {
                        downloadedCount++
                        Logger2.logDebug(TAG, "downloadImageFiles() - downloaded and copied appCardInfo3: $appCardInfoKey")
                    } else {
                        skippedCount++
                        Logger2.logWarn(TAG, "downloadImageFiles() - appCardInfo3 download failed: $appCardInfoKey")
                    }
                }
            }

            Logger2.logDebug(TAG, "downloadImageFiles() completed - recordId: $recordId, downloaded: $downloadedCount, skipped: $skippedCount")
        } catch (e: Exception) {
            // An exception ends the remaining downloads for this record but is not passed on, so
            // setData still stores the record.
            Logger2.logError(TAG, "downloadImageFiles error: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the prefix
     * test; an error resolving a path is thrown to the caller.
     */
    private fun isInsideDirectory(baseDir: String, path: String): Boolean {
        val basePath = File(baseDir).canonicalPath
        val targetPath = File(path).canonicalPath
        // The added separator makes the base itself and look-alike siblings fail: with base /c,
        // /c/a.jpg passes, while /c, /cx/a.jpg and /c/../a.jpg fail.
        return targetPath.startsWith(basePath + File.separator)
    }
}
