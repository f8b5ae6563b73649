/*
 * Refreshes local category icons from the server for categories that look fully synced but were
 * modified after ICON_UPDATE_BASE_TIME. It writes each server record's icon_index back through
 * updateIconIndex, keyed by recordId. execute runs this under the same three-attempt retry scheme
 * as the color category migration, using its own preference keys.
 */
package com.samsung.android.app.reminder.data.sync.core.migration

import com.samsung.android.app.reminder.data.sync.core.ServerApi
import com.samsung.android.app.reminder.data.sync.core.model.ServerCategoryModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.model.type.SpaceCategory
import app.log2.Logger2
import app.ui.base.MigrationPrefs

/**
 * Restores the icon index of synced categories modified after [ICON_UPDATE_BASE_TIME] from the server.
 */
internal class Category30MigrationE2EE(serverApi: ServerApi): MigrationExecutorE2EE(serverApi) {
    companion object {
        const val TAG = "Sync-Category30Migration"

        // convert time 2023/9/1
        const val ICON_UPDATE_BASE_TIME = 1693526400000L
    }

    private fun updateCategoryIcon() {
        // The list returned for type 0 is cast to List<SpaceCategory> without a check. An element
        // of another type fails on property access inside the loop, and that exception takes the
        // retry path in execute.
        val selection = intArrayOf(0)
        val wholeCatList = syncRepository.getRemindersByType(*selection) as List<SpaceCategory>
        val updatedCategoryList = ArrayList<SpaceCategory>()

        wholeCatList.forEach {
            // All four conditions must hold, and the time comparison is strict, so a category
            // modified exactly at ICON_UPDATE_BASE_TIME is skipped.
            if (it.modifiedTime > ICON_UPDATE_BASE_TIME &&
                it.dirtyForCloud == 0 &&
                it.isCloudSynced == 1 &&
                it.isDeletedForCloud == 0) {

                updatedCategoryList.add(it)
            }
        }

        val spaceIds = ArrayList<String?>()
        for (item in updatedCategoryList) {
            spaceIds.add(item.spaceId)
        }
        // With no candidates the server is not queried, and execute treats the run as done and
        // clears the flag.
        if (spaceIds.isEmpty()) {
            return
        }

        // A null event result also ends the run as a success.
        val events = e2eeSync.findEvents(spaceIds, ServerCategoryModel::class.java, null) ?: return
        val updateSpaceArray = ArrayList<ServerModel>()

        events.updated.forEach {
            if (it is ServerModel) {
                updateSpaceArray.add(it)
            }
        }

        val dataArray = mutableMapOf<String?, Int>()
        for (item in updateSpaceArray) {
            // Each updated model is cast to ServerCategoryModel, and a repeated recordId keeps the
            // last icon_index.
            val serverCategoryModel = item as ServerCategoryModel
            dataArray[serverCategoryModel.recordId] = serverCategoryModel.icon_index
        }

        if (dataArray.isNotEmpty()) {
            // Keys are cast from String? to String, and only a non-empty map is written.
            syncRepository.updateIconIndex(dataArray as Map<String, Int>)
        }
    }

    override fun execute() {
        var retryCount = MigrationPrefs.getInt(context, "migration_info",
            "sync_sc_category_icon_db_30_retry_count", 0)

        try {
            Logger2.logInfo(TAG, "update category pin")
            updateCategoryIcon()

        } catch (e: Exception) {
            e.printStackTrace()
            retryCount++
            Logger2.logWarn(TAG, "update category error")
            // Same rule as the color migration: the first and second failures save the count and
            // return, and the third falls through and clears the flag.
            if (retryCount < 3) {
                // put local
                MigrationPrefs.putInt(retryCount,
                    "sync_sc_category_icon_db_30_retry_count", context)
                return
            }
        }

        // Reached after a success or a third failure, so the factory no longer schedules this
        // migration.
        MigrationPrefs.putBoolean(context, "migration_info",
            "sync_sc_category_icon_db_30", false)
    }

}
