/*
 * Client side of reminder sync: valid-category tracking and default-category checks go to the
 * shared helper, while the page token, cloud checkpoint and local success time live in a
 * table-keyed preference file. initLocalFileList caches the image hashes already present locally.
 * getDownloadFileList then uses that cache to pick which blob hashes of an incoming server record
 * still need downloading, so the cache must be filled before records are processed.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter

import android.content.Context

import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils

import app.log2.Logger2
import app.prefs2.DebugLog

class ReminderClientApi(context: Context, tableName: String) : AbstractClientApi(context, tableName) {
    private val sharedPreference = "sync_shared_data_for_$tableName"
    /**
     * Hashes of images already stored locally; filled by initLocalFileList and read by
     * getDownloadFileList, and empty until the first fill.
     */
    private val allImageHashList: MutableList<String> = ArrayList()

    override fun updateLocalValidList() {
        syncItemHelper.updateLocalValidList()
    }

    override fun addLocalValidList(categoryUuid: String) {
        syncItemHelper.addLocalValidList(categoryUuid)
    }

    override fun getLocalValidList(): Set<String> {
        return syncItemHelper.getLocalValidList()
    }

    override fun checkDefaultCategory(categoryUuid: String) {
        return syncItemHelper.checkDefaultCategory(categoryUuid)
    }

    /**
     * Rebuilds the cache from scratch; a null or empty helper result leaves it empty.
     */
    override fun initLocalFileList() {
        allImageHashList.clear()
        val imageList = syncItemHelper.initLocalFileList()
        if (!imageList.isNullOrEmpty()) {
            allImageHashList.addAll(imageList)
        }
    }

    override fun clearLastSyncTime() {
        SyncSharedPreferenceUtils.setCloudPageToken(context, sharedPreference, null)
        SyncSharedPreferenceUtils.setCloudLastSyncTime(context, sharedPreference, 0)
        SyncSharedPreferenceUtils.setLocalLastSyncTime(context, sharedPreference, 0)
    }

    override var pageToken: String? get() {
        return SyncSharedPreferenceUtils.getCloudPageToken(context, sharedPreference)
    }

        set(pageToken) {
        SyncSharedPreferenceUtils.setCloudPageToken(context, sharedPreference, pageToken)
    }

    override var checkPoint: Long get() {
        return SyncSharedPreferenceUtils.getCloudLastSyncTime(context, sharedPreference)
    }

        set(checkPoint) {
        SyncSharedPreferenceUtils.setCloudLastSyncTime(context, sharedPreference, checkPoint)
        Logger2.logInfo(TAG, "setCloudLastSyncTime:$checkPoint")
    }

    /**
     * Collects blob hashes to download from two maps: an image hash is skipped when null or
     * already cached, while an appInfo3 hash is skipped only when null. E.g. image map {a:"h1",
     * b:"h2"} with "h1" cached and appInfo3 map {c:"h3"} returns [h2, h3]. A missing map only logs
     * a warning.
     */
    override fun getDownloadFileList(data: ServerModel): List<String> {
        val downFile = mutableListOf<String>()
        syncItemHelper.getImageHash(data)?.let {
            if (it.size() > 0) {
                for (key in it.keySet()) {
                    if (!allImageHashList.contains(it[key]) && (it.getAsString(key) != null)) {
                        downFile.add(it.getAsString(key))
                    }
                }
            }
        } ?: run {
            itemImageBlobHashNotFound()
        }

        syncItemHelper.getAppInfo3Hash(data)?.let {
            if (it.size() > 0) {
                for (key in it.keySet()) {
                    if ((it.getAsString(key) != null)) {
                        downFile.add(it.getAsString(key))
                    }
                }
            }
        } ?: run {
            appInfo3BlobHashNotFound()
        }
        return downFile
    }

    /**
     * Records the current time as the local last-sync time and marks the reminder sync status as
     * true.
     */
    override fun updateLastSuccessTime() {
        val nowTime = System.currentTimeMillis()
        SyncSharedPreferenceUtils.setLocalLastSyncTime(context, sharedPreference, nowTime)
        SyncSharedPreferenceUtils.setTrueReminderSyncStatus(context)
        DebugLog.logTimestamp("setLocalLastSyncTime:", nowTime, TAG)
    }

    private fun itemImageBlobHashNotFound() {
        Logger2.logWarn(TAG, "itemImageBlobHash not found")
    }

    private fun appInfo3BlobHashNotFound() {
        Logger2.logWarn(TAG, "appInfo3BlobHash not found")
    }

    companion object {
        private const val TAG = "Sync-ReminderClientApi"
    }
}
