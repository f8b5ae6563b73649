/*
 * Reconciles the seven color-named local space categories with the server's category events and
 * repairs local rows in one batch. Events are split into updated and deleted maps keyed by
 * recordId, and each local category is checked against them. A space absent from both maps with a
 * modified time of exactly 100000000 is flagged dirty with a fresh timestamp. A space the server
 * deleted has its reminders reassigned to LOCAL_SPACE. execute wraps this in a retry counter kept
 * in MigrationPrefs and clears the migration flag once the work succeeds or the third attempt
 * fails.
 */
package com.samsung.android.app.reminder.data.sync.core.migration

import android.content.ContentValues
import com.samsung.android.app.reminder.data.sync.core.ServerApi
import com.samsung.android.app.reminder.data.sync.core.model.ServerCategoryModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.model.repository.DataCallback
import java.util.AbstractMap
import app.log2.Logger2
import app.ui.base.MigrationPrefs

internal class Category23MigrationE2EE(serverApi: ServerApi) : MigrationExecutorE2EE(serverApi) {
    companion object {
        private const val TAG: String = "Sync-Category23MigrationE2EE"
    }

    /**
     * Builds an UPDATE for space_category from the ContentValues pairs. The values are written
     * into the SQL text, while the space id is bound to the single ? placeholder. With
     * mod_timestamp=1700 and is_dirty_for_cloud=1 the result is UPDATE space_category SET
     * mod_timestamp = 1700, is_dirty_for_cloud = 1 WHERE space_id = ?, in whatever order keySet
     * yields the keys.
     */
    private fun getQueryEntry(cv: ContentValues, uuid: String): kotlin.collections.Map.Entry<String, Array<Any>> {
        val queryString = StringBuilder("UPDATE space_category SET ")
        // Starts empty so the separator is placed only between pairs, never before the first.
        var split = ""
        for (key in cv.keySet()) {
            queryString.append(split)
            queryString.append("$key = ${cv[key]}")
            split = ", "
        }
        queryString.append(" WHERE space_id = ?")

        return AbstractMap.SimpleEntry(queryString.toString(), arrayOf(uuid))
    }

    /**
     * Returns a statement that sets space_id to LOCAL_SPACE for every reminder row whose space_id
     * equals the given id. It adds no other filter.
     */
    private fun moveUnSyncedReminder(uuid: String): kotlin.collections.Map.Entry<String, Array<Any>> {
        Logger2.logInfo(TAG, "$uuid moveUnSyncedReminder")
        val queryString = StringBuilder("UPDATE reminder SET ")
        queryString.append("space_id = 'LOCAL_SPACE'")
        queryString.append(" WHERE space_id = ?")

        return AbstractMap.SimpleEntry(queryString.toString(), arrayOf(uuid))
    }

    private fun updateColorSpaceCategory() {
        val spaceArray = arrayOf(
            "RED_LOCAL_SPACE", "ORANGE_LOCAL_SPACE", "YELLOW_LOCAL_SPACE", "GREEN_LOCAL_SPACE",
            "BLUE_LOCAL_SPACE", "TURQUOISE_LOCAL_SPACE", "PURPLE_LOCAL_SPACE"
        )
        val dataBatchList = ArrayList<kotlin.collections.Map.Entry<String, Array<Any>>>()

        val updateSpaceMap = HashMap<String, ServerModel>()
        val deleteSpaceMap = HashMap<String, ServerModel>()
        // A null result skips the comparison entirely. The batch stays empty, nothing is written,
        // and execute still treats the run as successful.
        val events = e2eeSync.findEvents(spaceArray.asList(), ServerCategoryModel::class.java, null)

        if (events != null) {
            val updatedModelList = ArrayList<ServerModel>()

            events.updated.forEach {
                if (it is ServerModel) {
                    updatedModelList.add(it)
                }
            }

            val deletedModelList = ArrayList<ServerModel>()
            events.deleted.forEach {
                if (it is ServerModel) {
                    deletedModelList.add(it)
                }
            }

            // associateByTo keeps the last model when a recordId repeats.
            updatedModelList.associateByTo(updateSpaceMap) { it.recordId }
            deletedModelList.associateByTo(deleteSpaceMap) { it.recordId }

            val spaceList = syncRepository.getSpaceCategoriesByIds(spaceArray.asList(), DataCallback.RequestType.CLOUD)
            for (category in spaceList) {
                // Categories without a spaceId cannot be matched to a server record and are
                // skipped.
                val spaceId = category.spaceId ?: continue

                val updateSpace = updateSpaceMap[spaceId]
                val deleteSpace = deleteSpaceMap[spaceId]

                // Cases are tried in order. For example, YELLOW_LOCAL_SPACE with no server event
                // and modifiedTime 100000000 is marked dirty. A space in the deleted map, even if
                // it is also in the updated map, goes to the else branch and has its reminders
                // moved. A space found only in the updated map, or one with any other modified
                // time and no deletion, gets no statement.
                if (updateSpace == null && deleteSpace == null && category.modifiedTime == 100000000L) {
                    // Log the information that the space is set as dirty
                    Logger2.logInfo(TAG, "$spaceId set dirty")

                    val cv = ContentValues()
                    cv.put("mod_timestamp", System.currentTimeMillis())
                    cv.put("is_dirty_for_cloud", 1)
                    dataBatchList.add(getQueryEntry(cv, spaceId))

                } else if (deleteSpace != null) {
                    // Log a warning that the unsynced reminder has been moved to the default category
                    Logger2.logWarn(TAG, "$spaceId is deleted form server. unsynced reminder move to default category")
                    dataBatchList.add(moveUnSyncedReminder(spaceId))
                }
            }
        }

        // All statements go to the repository in one call, and only when at least one was built.
        if (dataBatchList.size > 0) {
            syncRepository.updateReminderOrder(dataBatchList)
        }
    }

    override fun execute() {
        // The count persists across runs, and MigrationFactoryE2EE stops scheduling this migration
        // once the count reaches 3.
        var retryCount = MigrationPrefs.getInt(context, "migration_info", "sync_sc_color_category_db_23_retry_count", 0)

        try {
            Logger2.logInfo(TAG, "updateColorSpaceCategory")
            updateColorSpaceCategory()
        } catch (e: Exception) {
            e.printStackTrace()
            retryCount++
            // Log an informational message that an error occurred during updateColorSpaceCategory
            Logger2.logInfo(TAG, "updateColorSpaceCategory err")
            // Example: a stored count of 1 becomes 2, is saved, and the method returns with the
            // flag still set, so the migration is scheduled again. A stored count of 2 becomes 3,
            // is not saved, and execution falls through to clear the flag.
            if (retryCount < 3) {
                // Put the current retry count in the preferences and exit the function
                MigrationPrefs.putInt(retryCount, "sync_sc_color_category_db_23_retry_count", context)
                return
            }
        }

        // Clear the flag so that the migration for the category is not executed again
        MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_color_category_db_23", false)
    }
}
