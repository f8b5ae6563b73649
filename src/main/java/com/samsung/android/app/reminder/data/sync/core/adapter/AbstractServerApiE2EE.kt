/*
 * Syncs one table between a local client store and a cloud document service, with optional
 * encryption of record bodies and attached image files. init builds the cloud sync handle from the
 * reported capability, and that capability sets the encryption state, serviceId and groupId.
 * setClientApi must run before init, because every local read and write goes through client.
 * Downloads page through a full document listing or through an event feed since client.checkPoint,
 * and write the results with putLocal or deleteLocal. Uploads split dirty local items into growing
 * batches, and the paging and batch loops call isNeedToCancel before each page or batch.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter

import android.content.Context
import android.util.Base64
import app.log2.Logger2
import app.log2.PackageUtils
import app.prefs2.DebugLog
import app.kmx.KmxSdkManager
import logutil.LogHelper
import kmx.deviceinfo.KmxErrorReporter
import androidx.core.math.MathUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.data.sync.core.ClientApi
import com.samsung.android.app.reminder.data.sync.core.ServerApi
import com.samsung.android.app.reminder.data.sync.core.SyncResult
import com.samsung.android.app.reminder.data.sync.core.SyncStateChangeListener
import com.samsung.android.app.reminder.data.sync.core.e2ee.E2EEHelper
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.core.model.SyncItemE2EE
import com.samsung.android.app.reminder.data.sync.pam.PAMManager
import com.samsung.android.app.reminder.data.sync.util.SyncUtils
import com.samsung.android.kmxservice.sdk.e2ee.KmxException
import com.samsung.android.sdk.scloud.uiconnection.util.LOG
import com.samsung.scsp.framework.core.ScspException
import com.samsung.scsp.framework.storage.data.DeletedDocument
import com.samsung.scsp.framework.storage.data.DocumentItems
import com.samsung.scsp.framework.storage.data.E2eeFiles
import com.samsung.scsp.framework.storage.data.SamsungCloudE2EESync
import com.samsung.scsp.framework.storage.data.api.costant.DataApiV3Contract
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean
import java.util.stream.Collectors

/**
 * Serves one table, named by tableName, at the given tableVersion, and orders its rows by
 * timestampColumnName. Server documents are parsed through recordClass, which must produce
 * ServerModel instances because results are filtered or cast to that type. kmxE2EEManager supplies
 * the key cache and the stream and data ciphers used when encryption is on.
 */
internal abstract class AbstractServerApiE2EE(
    override val context: Context,
    private val pamManager: PAMManager,
    private val appId: String,
    override val tableName: String,
    private val cid: String,
    private val tableVersion: Int,
    private val timestampColumnName: String,
    private val kmxE2EEManager: KmxSdkManager,
    private val recordClass: Class<*>
): ServerApi {
    /**
     * Assigned only through setClientApi, and init reads it, so it must be set first or the
     * lateinit access throws.
     */
    lateinit var client: ClientApi
    /**
     * Set only in setE2EESync; putServer reads it, so uploading before a successful init throws.
     */
    private lateinit var e2eeState: DataApiV3Contract.E2eeState
    /**
     * Built in setE2EESync; every server query, upsert and delete in this class goes through it.
     */
    lateinit var e2eeSync: SamsungCloudE2EESync
    /**
     * Holds the same capability serviceId that is stored in serviceId.
     */
    lateinit var groupId: String
    /**
     * Taken from e2eeSync after the state patch; used to upload and download attachment files.
     */
    private lateinit var e2eeFiles: E2eeFiles
    /**
     * Copied in init; when true on China builds, isNeedToCancel also stops if the cloud package
     * has been uninstalled.
     */
    private var needToCheckPrivacyNotice = false
    /**
     * Atomic so that setCancel can flip it while a sync loop polls it through isCancelled.
     */
    private val cancelled = AtomicBoolean(false)
    /**
     * Key identifier passed to every encrypt and decrypt call; set only when the capability status
     * is NO.
     */
    private lateinit var serviceId: String

    companion object {
        private const val TAG = "Sync-AbstractServerApiE2EE"
        /**
         * Batch sizes start at 10 and double each round up to 120, so the sizes run 10, 20, 40,
         * 80, 120, 120, and so on.
         */
        private const val PAGE_LIMIT_MAX = 120
        private const val PAGE_LIMIT_MIN = 10
        /**
         * Suffix for the temporary encrypted copy of a file, placed next to its plain counterpart.
         */
        private const val ENCRYPTED_FILE_POST_FIX = "_encrypted"
    }

    /**
     * Proceeds only when the capability status is NO, which marks encryption OFF. A null
     * capability, status YES or any other status throws ScspException with a fixed code, leaving
     * serviceId, groupId and e2eeFiles uninitialised.
     */
    private fun setE2EESync() {
        e2eeSync = SamsungCloudE2EESync.Builder()
            .tableName(tableName)
            .tableVersion(tableVersion)
            .timestampColumnName(timestampColumnName)
            .coldStartable(true)
            .build()
        val e2EECapability = E2EEHelper(context, pamManager, e2eeSync, cid, appId).getE2EECapability()
        Logger2.logInfo(TAG, "setE2EESync $e2EECapability")
        if (e2EECapability == null) {
            throw ScspException(10066329, "capability null")
        } else {
            if (E2EEHelper.E2eeCapabilityStatus.YES == e2EECapability.status) {
                throw ScspException(10066329, "e2ee on, but this version is not supported null")
            } else if (E2EEHelper.E2eeCapabilityStatus.NO == e2EECapability.status) {
                e2eeState = DataApiV3Contract.E2eeState.OFF
                Logger2.logInfo(TAG, "setE2EESync $e2eeState")
                // Patches the chosen state into the handle so later server calls carry it.
                SamsungCloudE2EESync.Builder().patchE2eeState(e2eeSync, e2eeState)
                if (e2eeState == DataApiV3Contract.E2eeState.ON) {
                    e2EECapability.serviceKeyId?.let { SamsungCloudE2EESync.Builder().patchServiceKeyId(e2eeSync, it) }
                }
                // serviceId and groupId both take the capability's serviceId.
                serviceId = e2EECapability.serviceId
                groupId = e2EECapability.serviceId
                e2eeFiles = e2eeSync.files
            } else {
                throw ScspException(10066329, e2EECapability.status.name)
            }
        }
    }

    /**
     * The isInitialized guard lets this run even when init never built the handle or threw before
     * assigning it.
     */
    override fun connectionClose() {
        Logger2.logDebug(TAG, "connectionClose")
        if (this::e2eeSync.isInitialized) {
            e2eeSync.close()
        }
    }

    /**
     * Because the backing field is lateinit, reading this before setE2EESync has run throws; it
     * never returns null.
     */
    override val sCloudE2EESync: SamsungCloudE2EESync? get() {
        return e2eeSync
    }

    /**
     * Order matters: the flag is stored, then the account name is refreshed through client, then
     * the sync handle is built. Any capability failure propagates to the caller.
     */
    override fun init(needToCheckPrivacyNotice: Boolean) {
        Logger2.logDebug(TAG, "init")
        this.needToCheckPrivacyNotice = needToCheckPrivacyNotice
        // client is a non-null lateinit, so this safe call still throws if setClientApi was not
        // called first.
        client?.updateAccountName()
        setE2EESync()
    }

    /**
     * Incremental download: it reads events after client.checkPoint page by page, applies server
     * updates that win against local copies, applies server deletions, and advances the checkpoint
     * after each page.
     */
    override fun requestDownload(
        syncResult: SyncResult,
        syncStateChangeListener: SyncStateChangeListener?
    ): ServerApi.StopReason {
        Logger2.logInfo(TAG, "requestDownload")
        // Holds the current time only, to throttle progress callbacks; it is not the sync
        // checkpoint.
        var checkPoint: Long
        var callTime = 0L
        val gson = Gson()
        // Starts at 0 so that the first clamp yields the minimum page of 10.
        var nextPage = 0
        while (true) {
            isNeedToCancel()?.let {
                return it
            }
            nextPage = MathUtils.clamp(nextPage * 2, PAGE_LIMIT_MIN, PAGE_LIMIT_MAX)
            val documentEvents = e2eeSync.queryEvents(recordClass, client.checkPoint, nextPage, null)
            val serverUpdated = documentEvents.updated.filterIsInstance<ServerModel>()
            Logger2.logInfo(TAG, "updated size  " + serverUpdated.size)
            val serverIdList = serverUpdated.map { it.recordId }
            // Local state for the same record ids, keyed by record id, because needDownload looks
            // items up by serverItem.recordId.
            val localDataMap = client.getLocalSyncListFromServerChange(serverIdList)

            val addedList = mutableListOf<ServerModel>()
            // Only server items that are absent locally, or not older than the local copy, are
            // kept.
            serverUpdated.forEach { serverModel ->
                if (needDownload(localDataMap, serverModel.syncItemE2EE)) {
                    addedList.add(serverModel)
                }
            }

            addedList.forEach {
                putLocal(it, syncResult, false, gson)
            }

            val deletedData: List<DeletedDocument> = documentEvents.deleted
            Logger2.logError(TAG, "serverDelete  " + deletedData.size)

            val serverDeleteIdList = deletedData.map { it.id }
            val deletedDataMap = client.getLocalSyncListFromServerChange(serverDeleteIdList)

            // Each deletion becomes a SyncItemE2EE whose timestamp is the deletion time. The local
            // uuid comes from the local map and stays null when the record is not stored locally.
            val serverDeletedList: List<SyncItemE2EE> = deletedData.map {
                SyncItemE2EE(
                    it.id,
                    it.documentDeletedAt.toLong(),
                    false,
                    true,
                    deletedDataMap[it.id]?.localUuid,
                    null
                )
            }.toList()

            // Comparing the deletion time against the local mod time keeps a local record that was
            // edited after the server deletion.
            val deletedList = mutableListOf<SyncItemE2EE>()
            serverDeletedList.forEach { serverItem ->
                if (needDownload(deletedDataMap, serverItem)) {
                    deletedList.add(serverItem)
                }
            }

            // Skips the client call when no deletion survived the timestamp check.
            if (deletedList.isNotEmpty()) {
                deleteLocal(deletedList, syncResult)
            }

            // The checkpoint advances only after the page's updates and deletions have been
            // applied, so a failure mid-page replays that page next time.
            client.checkPoint = documentEvents.checkPoint
            checkPoint = System.currentTimeMillis()
            // 5 * 10000 = 50000 ms, so onProgress fires at most once every 50 seconds. It always
            // fires on the first page because callTime starts at 0.
            if (checkPoint > callTime + (5 * 10000)) {
                callTime = checkPoint
                syncStateChangeListener?.onProgress()
            }
            // Loops until the service reports no further pages, then returns DONE.
            if (!documentEvents.hasNext()) break
        }
        return ServerApi.StopReason.DONE
    }

    /**
     * Full initial listing: it pages through all documents using a page token, writes winning
     * server items locally, and only at the end sets client.checkPoint to the paging start time of
     * the last page.
     */
    override fun requestInitialSync(
        syncResult: SyncResult,
        syncStateChangeListener: SyncStateChangeListener?
    ): ServerApi.StopReason {
        Logger2.logInfo(TAG, "requestInitialSync")

        var nextPage = 0
        // Resumes from the token saved in client, so an interrupted initial sync continues from
        // where it stopped.
        var nextPageToken: String? = client.pageToken
        var checkPoint = 0L
        var callTime = 0L

        val gson = Gson()
        while (true) {
            isNeedToCancel()?.let {
                return it
            }
            nextPage = MathUtils.clamp(nextPage * 2, PAGE_LIMIT_MIN, PAGE_LIMIT_MAX)
            // Page size grows 10, 20, 40, 80, 120 exactly as in requestDownload.
            val documents = e2eeSync.queryDocuments(recordClass, nextPageToken, nextPage, null)
            val serverList: List<ServerModel> = documents.all.filterIsInstance<ServerModel>()
            Logger2.logInfo(TAG, "server list size " + serverList.size)
            val idList = serverList.map { it.recordId }

            val localDataMap = client.getLocalSyncListFromServerChange(idList)

            val addedList = mutableListOf<ServerModel>()
            serverList.forEach { serverModel ->
                if (needDownload(localDataMap, serverModel.syncItemE2EE)) {
                    addedList.add(serverModel)
                }
            }

            addedList.forEach {
                putLocal(it, syncResult, false, gson)
            }

            nextPageToken = documents.nextPageToken
            // The token is saved after every page so a cancel or crash keeps the progress made so
            // far.
            client.pageToken = nextPageToken
            // Keeps the last page's paging start time; later incremental downloads begin from it.
            checkPoint = documents.pagingStartedAt
            val currentTime = System.currentTimeMillis()
            if (currentTime > callTime + (5 * 10000)) {
                callTime = currentTime
                syncStateChangeListener?.onProgress()
            }
            if (!documents.hasNext()) break
        }
        // Reached only when all pages are read; an early cancel return leaves the checkpoint
        // unchanged while pageToken has already advanced.
        client.checkPoint = checkPoint
        return ServerApi.StopReason.DONE
    }

    /**
     * Refetches items the client marks invalid. It checks cancellation once, before any work.
     */
    override fun requestInvalidItemDownload(): ServerApi.StopReason {
        isNeedToCancel()?.let {
            return it
        }
        val invalidItem = client.getLocalInvalidItem()
        if (invalidItem.isNotEmpty()) {
            // Uses a throwaway SyncResult, so counts and failures from this refetch are not
            // returned to the caller. The true flag skips file downloads in putLocal and is passed
            // on to putLocalRecord.
            requestDownload(invalidItem, SyncResult(), true)
        }
        return ServerApi.StopReason.DONE
    }

    /**
     * Fetches a single record by uuid and writes every updated event for it. Deleted events are
     * ignored.
     */
    override fun requestSingItemDownloadOnly(uuid: String): Boolean {
        val syncResult = SyncResult()
        val listUuid = listOf(uuid)
        val documentEvents = e2eeSync.findEvents(listUuid, recordClass, null)
        val serverUpdated = documentEvents.updated.filterIsInstance<ServerModel>()

        // Returns false when the server reports no update for this uuid.
        if (serverUpdated.isEmpty()) {
            Logger2.logInfo(TAG, "requestSingItemDownloadOnly serverUpdated isEmpty")
            return false
        }
        Logger2.logInfo(TAG, "requestSingItemDownloadOnly updated size  " + serverUpdated.size)

        val gson = Gson()
        serverUpdated.forEach {
            putLocal(it, syncResult, false, gson)
        }
        // True only if every putLocal in this call succeeded.
        return syncResult.failResult.isEmpty()
    }

    /**
     * Pushes local changes made since client.checkPoint: updates first, then deletions, each in
     * growing batches. Items whose mod time is too far in the future are held back inside
     * putServer.
     */
    override fun requestUpload(
        serverTime: Long,
        syncResult: SyncResult
    ): ServerApi.StopReason {
        // Digital legacy mode uploads nothing and reports DONE.
        if(FeatureUtils2.isDigitalLegacyMode(context)) {
            Logger2.logInfo(TAG, "isDigitalLegacyMode don't upload")
            return ServerApi.StopReason.DONE
        }
        val dirtyList = client.getLocalSyncListFromDirty(client.checkPoint)
        val localUpdatedList = dirtyList.filter { !it.isDeleted }.toList()
        val localDeletedList = dirtyList.filter { it.isDeleted }.toList()


        DebugLog.logCount(localUpdatedList.size, "requestUpload localUpdatedList size  ", TAG)
        // The cancel check runs before each batch, and its non-local return ends the whole upload
        // with that StopReason.
        splitByIncrementalSize(localUpdatedList).forEach {
            isNeedToCancel()?.let { return it }
            putServer(it, syncResult, serverTime)
        }

        // Deletions start only after every update batch has been sent.
        splitByIncrementalSize(localDeletedList).forEach {
            isNeedToCancel()?.let { return it }
            deleteServer(it, syncResult, serverTime)
        }
        return ServerApi.StopReason.DONE
    }

    /**
     * Clearing the flag with false lets the next sync run after a user cancel.
     */
    override fun setCancel(cancel: Boolean) {
        if (cancel) {
            cancelled.set(true)
        } else {
            cancelled.set(false)
        }
    }

    override fun setClientApi(client: ClientApi) {
        this.client = client
    }

    /**
     * Applies server state for the given ids without any timestamp comparison. Every updated event
     * overwrites the local copy, and every deleted event is removed locally. It is used to refresh
     * invalid items and documents the server rejects with code 4002411.
     */
    private fun requestDownload(
        userDelete: List<String>,
        syncResult: SyncResult,
        updateInvalidItem: Boolean
    ) {
        val documentEvents = e2eeSync.findEvents(userDelete, recordClass, null)
        val serverUpdated = documentEvents.updated.filterIsInstance<ServerModel>()
        Logger2.logInfo(TAG, "requestDownload single updated size  " + serverUpdated.size)
        val gson = Gson()
        // updateInvalidItem is passed through, so invalid-item refreshes skip attachment
        // downloads.
        serverUpdated.forEach { putLocal(it, syncResult, updateInvalidItem, gson) }

        val deletedData: List<DeletedDocument> = documentEvents.deleted


        Logger2.logError(TAG, "requestDownload single serverDelete  " + deletedData.size)

        val serverDeleteIdList = deletedData.map {
            Logger2.logError(TAG, "info : ${it.id} : ${it.documentDeletedAt} : ${it.serverPublishedAt}")
            it.id
        }
        // Resolves local uuids so that deleteLocal can address the local rows.
        val deletedDataMap = client.getLocalSyncListFromServerChange(serverDeleteIdList)
        val serverDeletedList = deletedData.map {
            SyncItemE2EE(
                it.id,
                it.documentDeletedAt.toLong(),
                false,
                true,
                deletedDataMap[it.id]?.localUuid,
                null
            )
        }.toList()
        // Records not stored locally carry a null uuid and are dropped inside deleteLocal.
        if (serverDeletedList.isNotEmpty()) {
            deleteLocal(serverDeletedList, syncResult)
        }
        return
    }

    private fun isCancelled(): Boolean {
        return cancelled.get()
    }

    /**
     * Returns the first matching reason, checked in this order: no Wi-Fi sync, missing cloud
     * package, user cancel, then an imminent undo. Null means the caller can go on.
     */
    private fun isNeedToCancel(): ServerApi.StopReason? {
        if (!SyncUtils.isAvailableWiFiSync(context)) {
            Logger2.logInfo(TAG, "isNeedToCancel - not AvailableWiFiSync")
            return ServerApi.StopReason.WIFI_DISCONNECT
        }
        // The package check applies only when init asked for the privacy-notice check and the
        // build is for China.
        if (needToCheckPrivacyNotice && FeatureUtils2.isChina()) {
            if (PackageUtils.isPackageInstalled(
                    context,
                    "com.samsung.android.scloud"
                ).not()
            ) {
                Logger2.logInfo(TAG, "updateSyncCandidateList - cloud package is deleted")
                return ServerApi.StopReason.CLOUD_PACKAGE_REMOVED
            }
        }
        // Checked after the connectivity checks, so a Wi-Fi loss is reported even when a cancel is
        // also pending.
        if (isCancelled()) {
            return ServerApi.StopReason.USER_REQUEST
        }

        val undoableTime: Long = client.lastUndoableTime
        val currentTime: Long = System.currentTimeMillis()

        // Stops when an undo is due within the next 20 seconds. For example, with now = 1000 and
        // undoableTime = 15000, the range 1001 until 21000 contains it, so COMPLETE_UNDOABLE is
        // returned; a time in the past never matches.
        if (undoableTime in (currentTime + 1) until (currentTime + 20000)) {
            Logger2.logError(TAG, "getLastUndoableTime $undoableTime")
            return ServerApi.StopReason.COMPLETE_UNDOABLE
        }
        return null
    }

    /**
     * Splits a list into batches of growing size. An empty list gives no batches, 35 items give
     * sizes 10, 20 and 5, and 250 items give 10, 20, 40, 80 and 100.
     */
    private fun <T> splitByIncrementalSize(originalList: List<T>): List<List<T>> {
        val completes = mutableListOf<List<T>>()
        var startIndex = 0
        var nextPage = 0
        while (startIndex < originalList.size) {
            nextPage =
                MathUtils.clamp(nextPage * 2, PAGE_LIMIT_MIN, PAGE_LIMIT_MAX)
            // drop and take copy the list again for each batch, and take simply returns fewer
            // elements at the end.
            completes.add(originalList.drop(startIndex).take(nextPage))
            startIndex += nextPage
        }
        return completes
    }

    /**
     * Upserts one batch of local updates, encrypting the record body and attached files when
     * encryption is on. Failures are recorded in syncResult, and the client is told which items
     * reached the server.
     */
    private fun putServer(
        localUpdatedList: List<SyncItemE2EE>,
        syncResult: SyncResult,
        serverTime: Long
    ) {
        Logger2.logInfo(TAG, "putServer localUpdatedList size  " + localUpdatedList.size)
        val itemDatas = DocumentItems(context, tableName)
        // Only items modified before serverTime + 120000 ms are uploaded. With serverTime 1000000,
        // an item at 1100000 is sent, while one at 1130000 is only logged and is also left out of
        // upSyncDone.
        val (upsertData, futureData) = localUpdatedList.partition {
            it.modTimestamp < serverTime + 2 * 60 * 1000
        }

        futureData.forEach {
            Logger2.logError(TAG, "modification time is future ${it.modTimestamp} : ${it.recordId}")
        }

        // The returned map is keyed by document id, which is used as the upload key, and each
        // value holds the record JSON and its local uuid.
        val localList = client.getLocalRecord(upsertData.map { it.recordId })
        // size counts the records actually returned by the client, which may be fewer than
        // upsertData.
        val size = localList.size

        // With encryption on, the visible JSON keeps only record_id and the timestamp column, and
        // the full record goes into e2ee_data below.
        localList.forEach { localData ->
            val jsonData: JsonObject = if (e2eeState == DataApiV3Contract.E2eeState.ON) {
                val jsonObject = JsonObject()
                val recordId = localData.value.json["record_id"].asString
                val timestamp = localData.value.json[timestampColumnName].asLong

                jsonObject.addProperty("record_id", recordId)
                jsonObject.addProperty(timestampColumnName, timestamp)
                jsonObject
            } else {
                localData.value.json
            }


            // for image file
            if (tableName == "com.samsung.android.app.reminder") {
                // Each entry pairs a file name with its full path.
                val fileDataList = client.getLocalFile(localData.value.localUuid)
                fileDataList.forEach { file ->
                    val fileName = file.first
                    val fileFullPath = file.second

                    // The encrypted copy is written beside the plain file under the suffix, and it
                    // exists only while encryption is on.
                    val encryptedFileFullPath = if (e2eeState == DataApiV3Contract.E2eeState.ON) {
                        "${fileFullPath}$ENCRYPTED_FILE_POST_FIX".apply {
                            encryptFile(this@AbstractServerApiE2EE.serviceId, fileFullPath, this)
                        }
                    } else null

                    val postForm = e2eeFiles.uploadFile(
                        localData.key,
                        fileName,
                        fileFullPath,
                        encryptedFileFullPath,
                        null,
                        null
                    )
                    // The temporary encrypted copy is removed once the upload call returns.
                    encryptedFileFullPath?.let { FileUtils2.deleteFile(it) }
                    // Attaches the upload identifiers to the record JSON so the document
                    // references its files.
                    DataApiV3Contract.addUploadIds(jsonData, postForm)
                }
            }

            // for record data
            if (e2eeState == DataApiV3Contract.E2eeState.ON) {
                // Encrypts the full original JSON, not the reduced jsonData, and stores it
                // Base64-encoded.
                jsonData.addProperty("e2ee_data", encryptRecordData(this.serviceId, localData.value.json.toString()))
            }
            itemDatas.add(jsonData)
        }
        // A single upsert call sends the whole batch.
        val failedItems = e2eeSync.upsertDocuments(itemDatas, null)
        // Starts at the record count and drops by one for each failure other than 4002411.
        // Whatever remains is added to successCount.
        var realErrorCount = size

        val invalidDocumentIds = mutableListOf<String>()
        if (failedItems.failed != null) {
            failedItems.failed.forEach {
                val id = it.documentId
                val code = it.error.rcode
                val msg = it.error.rmsg

                Logger2.logError(TAG, "failed item info: ${code}, ${id}, ${msg}")

                // Documents failing with 4002411 get no fail entry; instead their server copies
                // are fetched and applied locally.
                if (it.error.rcode == 4002411) {
                    invalidDocumentIds.add(it.documentId)
                } else {
                    realErrorCount--
                    syncResult.failResult[it.documentId] = ServerApi.FailType.TYPE_UPDATE_SERVER
                }
            }
            if (invalidDocumentIds.size > 0) {
                requestDownload(invalidDocumentIds, syncResult, false)
            }
        }
        // Adds the remaining count, so items rejected with 4002411 still count here as well as in
        // their refetch.
        syncResult.successCount += realErrorCount

        // Passes every upserted candidate plus all TYPE_UPDATE_SERVER keys in the shared
        // syncResult, which includes failures from earlier batches.
        client.upSyncDone(
            upsertData,
            syncResult.failResult.filter { it.value == ServerApi.FailType.TYPE_UPDATE_SERVER }.keys
                .filterNotNull()
        )
    }

    /**
     * Streams the plain file into the encrypted path with the cached key for serviceId. A missing
     * key cache counts as failure, while the error is reported only when a cache existed, and both
     * streams are closed by use before the Throwable escapes.
     */
    private fun encryptFile(serviceId: String, plainFilePath: String, encryptedFilePath: String) {
        FileInputStream(plainFilePath).use { inputStream ->
            FileOutputStream(encryptedFilePath).use { outputStream ->
                val keyCache = kmxE2EEManager.cache
                val isSuccess = if (keyCache == null) {
                    false
                } else {
                    kmxE2EEManager.storage.encryptStream(keyCache.getKey(serviceId), inputStream, outputStream)
                }
                if (!isSuccess) {
                    if (keyCache != null) {
                        KmxErrorReporter.report(305, "4(1)-2|Fail to encrypt stream data. Invalid service key id")
                    }
                    throw Throwable("encryptStream returned false")
                }
            }
        }
    }

    /**
     * The record is converted to UTF-8 bytes, encrypted, and Base64-encoded with DEFAULT flags,
     * which wrap lines. A KmxException becomes a plain Throwable that aborts the current sync
     * call.
     */
    private fun encryptRecordData(serviceId: String, plainRecordData: String): String {
        return try {
            val encryptedRecordData =
                kmxE2EEManager.encryptData(serviceId, plainRecordData.toByteArray(StandardCharsets.UTF_8))
            Base64.encodeToString(encryptedRecordData, Base64.DEFAULT)
        } catch (e: KmxException) {
            LOG.e(TAG, "encryption failed. should not continue data sync")
            throw Throwable("encryption failed")
        }
    }

    /**
     * Reverses encryptRecordData: it decodes Base64 to bytes, decrypts them, and reads the result
     * as UTF-8. A KmxException becomes a Throwable that aborts the sync call.
     */
    private fun decryptRecordData(serviceId: String, encryptedRecordValue: String): String {
        return try {
            val decryptedRecordData =
                kmxE2EEManager.decryptData(
                    serviceId,
                    Base64.decode(encryptedRecordValue.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
                )
            String(decryptedRecordData, StandardCharsets.UTF_8)
        } catch (e: KmxException) {
            LOG.e(TAG, "decryption failed. should not continue data sync")
            throw Throwable("decryption failed")
        }
    }

    /**
     * Deletes one batch on the server, keyed by record id with each item's mod time. Documents
     * rejected with 4002411 go to forceDelete, and the rows that were not marked failed are then
     * removed locally.
     */
    private fun deleteServer(
        localUpdatedList: List<SyncItemE2EE>,
        syncResult: SyncResult,
        serverTime: Long
    ) {
        // associate keeps the last timestamp if a record id appears twice.
        val timeMap = localUpdatedList.associate { it.recordId to it.modTimestamp }
        val deleteCount = localUpdatedList.size

        val allFailItems = e2eeSync.deleteDocuments(timeMap, null)

        var realErrorCount = deleteCount
        if (allFailItems.failed != null) {
            val invalidDocumentIds = mutableListOf<String>()
            allFailItems.failed.forEach {
                val id = it.documentId
                val code = it.error.rcode
                val msg = it.error.rmsg
                Logger2.logError(TAG, "failed deleted info: ${code}, ${id}, ${msg}")

                // Code 4002411 sends the id to forceDelete, and any other code is recorded as
                // TYPE_DELETE_SERVER.
                if (it.error.rcode == 4002411) {
                    invalidDocumentIds.add(it.documentId)
                } else {
                    realErrorCount--
                    syncResult.failResult[it.documentId] = ServerApi.FailType.TYPE_DELETE_SERVER
                }
            }
            if (invalidDocumentIds.size > 0) {
                forceDelete(invalidDocumentIds, serverTime, syncResult)
            }
        }

        syncResult.successCount += realErrorCount

        // Any record id already present in failResult, from this batch or an earlier step using
        // the same SyncResult, keeps its local row.
        val deleteList = localUpdatedList.filter {
            syncResult.failResult.containsKey(it.recordId).not()
        }.toList()

        // deleteLocal also adds to successCount for the rows it removes.
        if (deleteList.isNotEmpty()) {
            deleteLocal(deleteList, syncResult)
        }
    }

    /**
     * Decides whether the server copy should overwrite the local state. A missing local item, or a
     * local mod time less than or equal to the server's, returns true. For example, local 500 and
     * server 500 downloads, while local 600 and server 500 keeps the local copy.
     */
    private fun needDownload(localItems: Map<String, SyncItemE2EE>, serverItem: SyncItemE2EE): Boolean {
        val localItem = localItems[serverItem.recordId]

        if (localItem == null) {
            Logger2.logInfo(TAG, "needDownload local add case : server[${serverItem.recordId} : ${serverItem.modTimestamp}]")
            return true
        } else if (localItem.modTimestamp <= serverItem.modTimestamp) { // conflict data is written recent.
            Logger2.logInfo(
                TAG, "needDownload local update case : server[${serverItem.recordId} :" +
                        " ${serverItem.localUuid} : ${serverItem.modTimestamp}] : local[${localItem.recordId} : ${localItem.localUuid} : ${localItem.modTimestamp}]"
            )
            return true
        } else {
            Logger2.logInfo(
                TAG, "needDownload server update case : server[${serverItem.recordId} :" +
                        " ${serverItem.localUuid}  : ${serverItem.modTimestamp}] : local[${localItem.recordId} : ${localItem.localUuid} : ${localItem.modTimestamp}]"
            )
            return false
        }
    }

    /**
     * Refetches documents whose server deletion was rejected. A server copy more than 120000 ms
     * ahead of serverTime is deleted again with its own mod time + 1; for example, with serverTime
     * 1000000, an item at 1200000 is deleted with 1200001. Other copies are written locally.
     */
    private fun forceDelete(documentIdList: List<String>, serverTime: Long, syncResult: SyncResult) {
        val documentEvents = e2eeSync.findEvents(documentIdList, recordClass, null)
        val serverUpdated = documentEvents.updated.filterIsInstance<ServerModel>()
        Logger2.logInfo(TAG, "requestDownload single updated size  " + serverUpdated.size)
        val invalidItems = mutableMapOf<String, Long>()
        val gson = Gson()
        serverUpdated.forEach {
            if (it.syncItemE2EE.modTimestamp > (serverTime + (1000L * 60 * 2))) { // time modification
                invalidItems[it.syncItemE2EE.recordId] = it.syncItemE2EE.modTimestamp + 1L
            } else {
                putLocal(it, syncResult, false, gson)
            }
        }

        // The result of this second delete is not examined, and deleted events from findEvents are
        // not used here.
        if (invalidItems.isNotEmpty()) e2eeSync.deleteDocuments(invalidItems, null)
    }

    /**
     * Writes one server record locally and counts success or failure in syncResult. Decryption and
     * file downloads happen first and may throw.
     */
    private fun putLocal(
        serverModel: ServerModel,
        syncResult: SyncResult,
        updateInvalidItem: Boolean,
        gson: Gson
    ) {
        // Encrypted records are decrypted and their JSON parsed into recordClass. The cast throws
        // if that class is not a ServerModel.
        val decryptServerModel = if (serverModel.needToDecrypt) {
            val decryptedRecordData = decryptRecordData(serviceId, serverModel.e2ee_data)
            LOG.d(TAG, "performLocalUpdate - decryptedRecordData length: ${decryptedRecordData.length}")
            gson.fromJson(decryptedRecordData, recordClass) as ServerModel
        } else {
            serverModel
        }

        LogHelper.log("putLocal id  ", decryptServerModel.recordId, TAG)
        // Attachments are fetched only for the table whose name matches this fixed value, and
        // never during invalid-item refreshes.
        if (tableName == "com.samsung.android.app.reminder" && updateInvalidItem.not()) {
            requestFileDownload(decryptServerModel)
        }
        if(FeatureUtils2.isDigitalLegacyMode(context)) {
            Logger2.logInfo(TAG, "isDigitalLegacyMode don't checkGetCategory")
        } else {
            checkGetCategory(decryptServerModel)
        }
        // Failures are keyed by record id as TYPE_UPDATE_LOCAL, and successes increment
        // successCount.
        if (!client.putLocalRecord(decryptServerModel, updateInvalidItem)) {
            syncResult.failResult[decryptServerModel.recordId] = ServerApi.FailType.TYPE_UPDATE_LOCAL
        } else {
            syncResult.successCount++
        }
    }

    /**
     * Downloads the record's attached files into the app cache directory. Only files whose hash is
     * in the client's download list are fetched, and each is saved as hash plus ".jpg".
     */
    private fun requestFileDownload(serverModel: ServerModel) {
        val cacheDirectoryFullPath = (context.cacheDir ?: throw Throwable("cacheDir is null")).absolutePath
        // Resets the client's local file list before asking which files this record still needs.
        client.initLocalFileList()
        val localItem = client.getDownloadFileList(serverModel)
        serverModel.files.forEach { downloadFile ->
            if (localItem.contains(downloadFile.hash)) {
                val plainFileName = downloadFile.hash + ".jpg"
                val encryptedFileName: String? =
                    if (downloadFile.needToDecrypt) downloadFile.hash + ".jpg" + ENCRYPTED_FILE_POST_FIX else null

                // Encrypted files are saved under the suffixed name and plain files directly under
                // the final name.
                e2eeFiles.downloadFile(cacheDirectoryFullPath, downloadFile.url, encryptedFileName ?: plainFileName)

                // Decrypts the suffixed file into the plain file name in the same directory.
                if (downloadFile.needToDecrypt) {
                    decryptFile(this@AbstractServerApiE2EE.serviceId, cacheDirectoryFullPath, plainFileName, encryptedFileName!!)
                }
            }
        }
    }


    /**
     * Mirror of encryptFile. It streams the encrypted cache file into the plain file with the
     * cached key, and throws when the key cache is missing or decryption returns false.
     */
    private fun decryptFile(serviceId: String, cacheDirPath: String, plainFileName: String, encryptedFileName: String) {
        FileInputStream(File(cacheDirPath, encryptedFileName)).use { inputStream ->
            FileOutputStream(File(cacheDirPath, plainFileName)).use { outputStream ->
                val keyCache = kmxE2EEManager.cache
                val isSuccess = if (keyCache == null) {
                    false
                } else {
                    kmxE2EEManager.storage.decryptStream(keyCache.getKey(serviceId), inputStream, outputStream)
                }
                if (!isSuccess) {
                    if (keyCache != null) {
                        KmxErrorReporter.report(305, "6(1)-2|Fail to decrypt stream data. Invalid service key id")
                    }
                    throw Throwable("encryptStream returned false")
                }
            }
        }
    }

    /**
     * Deletes local rows by local uuid and records any uuid the client could not delete as
     * TYPE_DELETE_LOCAL.
     */
    private fun deleteLocal(deletedItem: List<SyncItemE2EE>, syncResult: SyncResult) {
        Logger2.logInfo(TAG, "deleteLocal ${deletedItem.size}")

        // Items with a null localUuid are dropped before the call.
        val failItem: List<String> = client.deleteLocalRecord(
            deletedItem.stream().map(SyncItemE2EE::localUuid).collect(Collectors.toList()).filterNotNull()
        )
        if (failItem.isNotEmpty()) {
            failItem.forEach {
                syncResult.failResult[it] = ServerApi.FailType.TYPE_DELETE_LOCAL
            }
        }

        val deleteCount = deletedItem.size
        // Adds the item count minus the failures. For 5 items with 1 null uuid and 1 failure, 4
        // are sent and 4 are added, because the item with a null uuid still counts.
        syncResult.successCount = syncResult.successCount + deleteCount - failItem.size
    }
}
