/*
 * Reconciles favorite and space data for local reminders with their encrypted server copies, as a
 * one-shot migration step guarded by a retry counter in MigrationPrefs. execute runs
 * updateSpaceIdFavorite, which splits the repository's migration reminders into batches keyed by
 * cloud uuid and looks each batch up on the server through e2eeSync.findEvents. Server records
 * that carry a category id are written into local rows by downSync. Eligible local reminders in an
 * auto-created space are passed to CommonMigrationE2EE.updateDirtyToUpSync for upload. Any
 * exception from that path is caught in execute and counts as one failed attempt.
 */
package com.samsung.android.app.reminder.data.sync.core.migration

import android.content.ContentValues
import android.database.DatabaseUtils
import app.log2.Logger2
import app.model.SyncRepository
import app.ui.base.MigrationPrefs
import com.samsung.android.app.reminder.data.sync.core.ServerApi
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel
import com.samsung.android.app.reminder.model.type.Reminder

internal class Reminder23MigrationE2EE(serverApi: ServerApi) : MigrationExecutorE2EE(serverApi) {

    override fun execute() {
        // The counter is stored between runs, so failed attempts add up across executions.
        var retryCount = MigrationPrefs.getInt(
            context,
            "migration_info",
            "sync_sc_space_id_favorite_reminder_db_23_retry_count",
            0
        )

        try {
            Logger2.logInfo(TAG, "update Favorite, space id")
            updateSpaceIdFavorite()
        } catch (e: Exception) {
            e.printStackTrace()

            retryCount++

            Logger2.logInfo(TAG, "updateFavorite err")

            // Worked trace: a stored 0 becomes 1 after a failure, is saved, and the method returns
            // with the flag still set; from a stored 2 the next failure makes 3, the check fails,
            // and execution falls through to clear the flag as on success.
            if (retryCount < 3) {
                MigrationPrefs.putInt(
                    retryCount,
                    "sync_sc_space_id_favorite_reminder_db_23_retry_count",
                    context
                )

                return
            }
        }

        // Reached on success or after the third failure; writing false ends this migration step.
        MigrationPrefs.putBoolean(
            context,
            "migration_info",
            "sync_sc_space_id_favorite_reminder_db_23",
            false
        )
    }

    /**
     * Keys are cloudUuid, so reminders sharing a cloud uuid replace one another and a batch holds
     * 100 distinct keys; for example, 250 distinct reminders give batches of 100, 100 and 50.
     */
    private fun updateSpaceIdFavorite() {
        val reminderList = (syncRepository as SyncRepository).migrationReminders
        val localReminderMap = linkedMapOf<String, Reminder>()
        for (reminder in reminderList) {
            localReminderMap[reminder.cloudUuid] = reminder
            if (localReminderMap.size == 100) {
                updateSpaceIdFavorite(localReminderMap)
                localReminderMap.clear()
            }
        }

        // Sends the final partial batch; an empty reminder list sends no server request at all.
        if (localReminderMap.isNotEmpty()) {
            updateSpaceIdFavorite(localReminderMap)
            localReminderMap.clear()
        }
    }

    private fun updateSpaceIdFavorite(localReminderMap: LinkedHashMap<String, Reminder>) {
        val candidateReminderMap = localReminderMap.toMutableMap()
        val candidateUuidList = linkedMapOf<String, Reminder>()
        val downSyncReminderMap = HashMap<String, ServerReminderModel>()
        val modelList = mutableListOf<String>().apply {
            addAll(candidateReminderMap.keys)
        }

        // When findEvents returns null the batch is skipped, with no local writes and no upload
        // marking.
        e2eeSync.findEvents(modelList, ServerReminderModel::class.java, null)?.let { findResult ->
            // Collect the updated server models
            val modelListUp = mutableListOf<ServerModel>()
            findResult.updated.forEach { model ->
                if (model is ServerModel) {
                    modelListUp.add(model)
                }
            }

            for (serverModel in modelListUp) {
                val model = serverModel as ServerReminderModel
                // A non-empty server category id makes the server values win, so the local row is
                // overwritten instead of being considered for upload.
                if (model.category_id?.isNotEmpty() == true) {
                    Logger2.logInfo(TAG, "${model.category_id} down")
                    downSyncReminderMap[model.record_id] = model
                    continue
                }
                val targetReminder = candidateReminderMap[model.record_id]
                // A reminder is uploaded only if it is in this batch, is not newer than the server
                // record, the server creation time exceeds 10000000, and its space is
                // auto-created; for example, local modifiedTime 500 against server mod_timestamp
                // 600 passes the time check.
                if (targetReminder != null &&
                    targetReminder.modifiedTime <= model.mod_timestamp &&
                    model.time_create > 10000000L &&
                    isAutoCreatedSpaceId(targetReminder.spaceId)
                ) {
                    Logger2.logInfo(TAG, "${model.record_id} upTimeStamp for local")
                    candidateUuidList[model.record_id] = targetReminder
                }
            }
            downSync(downSyncReminderMap)
            CommonMigrationE2EE.updateDirtyToUpSync(syncRepository, candidateUuidList)
        }
    }

    /**
     * Builds one update entry per server model through CommonMigrationE2EE.getQueryEntry, keyed by
     * record_id, and applies all of them in a single repository call.
     */
    private fun downSync(downSyncMap: HashMap<String, ServerReminderModel>) {
        val entry = ArrayList<Map.Entry<String, Array<Any>>>()
        for (reminderModel in downSyncMap.values) {
            ContentValues().apply {
                val favorite = reminderModel.favorite
                // A null category id is turned into an empty string before sqlEscapeString is
                // applied.
                val spaceId = DatabaseUtils.sqlEscapeString(reminderModel.category_id.orEmpty())
                Logger2.logInfo(TAG, "$favorite favorite")
                Logger2.logInfo(TAG, "$spaceId spaceId")
                put("favorite", favorite)
                put("space_id", spaceId)
            }.let {
                entry.add(
                    CommonMigrationE2EE.getQueryEntry(
                        cv = it,
                        uuid = reminderModel.record_id
                    )
                )
            }
        }

        // Skips the repository call when no server record qualified.
        if (entry.size > 0) {
            (syncRepository as SyncRepository).updateReminderOrder(entry)
        }
    }

    /**
     * Exact, case-sensitive comparison against seven fixed ids; a null space id never matches.
     */
    private fun isAutoCreatedSpaceId(spaceId: String?): Boolean {
        val autoCreatedSpaceId = arrayOf(
            "RED_LOCAL_SPACE",
            "ORANGE_LOCAL_SPACE",
            "YELLOW_LOCAL_SPACE",
            "GREEN_LOCAL_SPACE",
            "BLUE_LOCAL_SPACE",
            "TURQUOISE_LOCAL_SPACE",
            "PURPLE_LOCAL_SPACE"
        )
        for (ownedSpaceId in autoCreatedSpaceId) {
            if (spaceId == ownedSpaceId) {
                return true
            }
        }
        return false
    }

    companion object {
        private const val TAG = "Sync-"+ "Reminder23MigrationE2EE"
    }
}
