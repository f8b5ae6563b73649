/*
 * Client side of category sync: it keeps the category page token, cloud checkpoint and local
 * success time in a table-keyed preference file, and leaves the valid-list, default-category and
 * file-list hooks empty. clearLastSyncTime and updateLastSuccessTime bracket the stored state: the
 * first resets the token to null and both times to 0, while the second stamps the local time and
 * sets the category sync status flag.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter

import android.content.Context

import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils

import app.log2.Logger2
import app.prefs2.DebugLog

class CategoryClientApi(context: Context, tableName: String) : AbstractClientApi(context, tableName) {
    private val sharedPreference = "sync_shared_data_for_$tableName"
    /**
     * The valid-list and default-category hooks do nothing here, and getLocalValidList always
     * returns an empty set.
     */
    override fun updateLocalValidList() {
    }

    override fun addLocalValidList(categoryUuid: String) {
    }

    override fun getLocalValidList(): Set<String> {
        return emptySet()
    }

    override fun checkDefaultCategory(categoryUuid: String) {
    }

    override fun initLocalFileList() {
    }

    override fun clearLastSyncTime() {
        SyncSharedPreferenceUtils.setCloudCategoryPageToken(context, sharedPreference, null)
        SyncSharedPreferenceUtils.setCloudCategoryLastSyncTime(context, sharedPreference, 0)
        SyncSharedPreferenceUtils.setLocalCategoryLastSyncTime(context, sharedPreference, 0)
    }

    override var pageToken: String? get() {
        return SyncSharedPreferenceUtils.getCloudCategoryPageToken(context, sharedPreference)
    }

        set(pageToken) {
        SyncSharedPreferenceUtils.setCloudCategoryPageToken(context, sharedPreference, pageToken)
    }

    /**
     * The cloud checkpoint is the stored category cloud last-sync time, which reads 0 after
     * clearLastSyncTime.
     */
    override var checkPoint: Long get() {
        return SyncSharedPreferenceUtils.getCloudCategoryLastSyncTime(context, sharedPreference)
    }

        set(checkPoint) {
        SyncSharedPreferenceUtils.setCloudCategoryLastSyncTime(context, sharedPreference, checkPoint)
        Logger2.logDebug(TAG, "setCloudLastSyncTime:$checkPoint")
    }

    override fun getDownloadFileList(data: ServerModel): List<String> {
// no files linked to category
        return listOf()
    }

    /**
     * Records the wall-clock time of this call as the local success time and marks the category
     * sync status as true.
     */
    override fun updateLastSuccessTime() {
        val nowTime = System.currentTimeMillis()
        SyncSharedPreferenceUtils.setLocalCategoryLastSyncTime(context, sharedPreference, nowTime)
        SyncSharedPreferenceUtils.setTrueCategorySyncStatus(context)
        DebugLog.logTimestamp("setLocalLastSyncTime:", nowTime, TAG)
    }

    companion object {
        private const val TAG = "Sync-CategoryClientApi"
    }

}
