/*
 * Copies category icon indexes from the cloud into local storage as a one-time migration step.
 * execute wraps updateCategoryIcon. That method picks local rows of type 0 that were modified
 * after ICON_UPDATE_BASE_TIME and are synced, clean and not deleted. It fetches their server
 * records by spaceId and writes each record's icon_index back through mSyncRepository. A cloud SDK
 * failure is counted in preferences, and the step returns early until the third failure.
 */
package com.samsung.android.app.reminder.data.sync.core.migration

import android.content.ContentResolver

import app.ui.base.MigrationPrefs

import com.samsung.android.app.reminder.data.sync.core.IServerAPIAdapter
import com.samsung.android.app.reminder.data.sync.core.model.ServerCategoryModel
import com.samsung.android.sdk.scloud.decorator.data.Records
import com.samsung.android.sdk.scloud.exception.SamsungCloudException

import logging.Logger

import reminder.data.ReminderProvider

class Category30Migration(serverAPIAdapter: IServerAPIAdapter) : MigrationExecutor(serverAPIAdapter) {

    /**
     * Updates the icon index of synced categories from the server
     */
    private fun updateCategoryIcon() {
        // Rows still dirty or deleted for cloud, or never synced, are left out, so only rows
        // already matching the server get its index.
        val categories = mSyncRepository.getRemindersByType(0).filter { it.modifiedTime > ICON_UPDATE_BASE_TIME
                && it.dirtyForCloud == 0 && it.isCloudSynced == 1 && it.isDeletedForCloud == 0 }
        val categoryUuids = categories.map { it.spaceId }
        if (categoryUuids.isEmpty()) {
            return
        }

        val res = mCommonSync.getRecords(categoryUuids, ServerCategoryModel::class.java) as Records<ServerCategoryModel>
        val list = res.all
        val updateData = mutableMapOf<String, Int>()
        // Keyed by recordId, the server id requested as spaceId; if an id repeats, the last
        // record's index is kept.
        list.forEach {
            updateData[it.recordId] = it.icon_index
        }
        if (updateData.isEmpty()) {
            return
        }

        mSyncRepository.updateIconIndex(updateData)
    }

    override fun execute() {
        var retryCount = MigrationPrefs.getInt(mContext, "migration_info", "sync_sc_category_icon_db_30_retry_count", 0)
        try {
            Logger.d(TAG, "update category pin")
            updateCategoryIcon()
        } catch (e: SamsungCloudException) {
            e.printStackTrace()
            retryCount++
            Logger.e(TAG, "update category error")
            // Failures one and two store the new count and return with the flag left set. The
            // third skips the store and falls through, clearing the flag just as success does.
            if (retryCount < 3) {
                MigrationPrefs.putInt(retryCount, "sync_sc_category_icon_db_30_retry_count", mContext)
                return
            }
        }
        MigrationPrefs.putBoolean(mContext, "migration_info", "sync_sc_category_icon_db_30", false)
    }

    companion object {
        const val TAG = "Sync-Category30Migration"
        const val ICON_UPDATE_BASE_TIME: Long = 1693526400_000L
    }
}
