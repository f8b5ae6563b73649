/*
 * Migrates the reminder weight between local storage and the encrypted server, using the same
 * batch and retry pattern as the other migration executors. execute keeps a failure counter in
 * MigrationPrefs and clears the migration flag on success or on the third failure. updateWeight
 * batches the repository's migration reminders by cloud uuid and fetches their server copies
 * through e2eeSync.findEvents. Non-zero server weights are written into local rows through
 * downSync, and qualifying local reminders are passed to CommonMigrationE2EE.updateDirtyToUpSync.
 */
package com.samsung.android.app.reminder.data.sync.core.migration

import android.content.ContentValues
import app.log2.Logger2
import app.model.SyncRepository
import app.ui.base.MigrationPrefs
import com.samsung.android.app.reminder.data.sync.core.ServerApi
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel
import com.samsung.android.app.reminder.model.type.Reminder

internal class Reminder24MigrationE2EE(serverApi: ServerApi) : MigrationExecutorE2EE(serverApi) {

    override fun execute() {
        var retryCount = MigrationPrefs.getInt(
            context,
            "migration_info",
            "sync_sc_weight_reminder_db_24_retry_count",
            0
        )

        try {
            Logger2.logInfo(TAG, "update weight")
            updateWeight()
        } catch (e: Exception) {
            e.printStackTrace()

            retryCount++

            Logger2.logWarn(TAG, "updateWeight error")

            // Below three failures the incremented count is saved and the method returns with the
            // flag still set; the third failure falls through and clears it.
            if (retryCount < 3) {
                MigrationPrefs.putInt(
                    retryCount,
                    "sync_sc_weight_reminder_db_24_retry_count",
                    context
                )

                return
            }
        }

        // Reached on success or once the retries are used up.
        MigrationPrefs.putBoolean(
            context,
            "migration_info",
            "sync_sc_weight_reminder_db_24",
            false
        )
    }

    /**
     * Batches hold 100 distinct cloud uuids; a repeated cloud uuid replaces the earlier reminder
     * in the same batch.
     */
    private fun updateWeight() {
        val reminderList = (syncRepository as SyncRepository).migrationReminders
        val localReminderMap = hashMapOf<String, Reminder>()
        for (reminder in reminderList) {
            localReminderMap[reminder.cloudUuid] = reminder
            if (localReminderMap.size == 100) {
                updateWeight(localReminderMap)
                localReminderMap.clear()
            }
        }

        // Sends the leftover batch, for example 30 reminders after 230.
        if (localReminderMap.isNotEmpty()) {
            updateWeight(localReminderMap)
            localReminderMap.clear()
        }
    }

    private fun updateWeight(localReminderMap: HashMap<String, Reminder>) {
        val candidateReminderMap = localReminderMap.toMutableMap()
        val candidateUuidList = hashMapOf<String, Reminder>()
        val downSyncReminderMap = HashMap<String, ServerReminderModel>()
        val modelList = mutableListOf<String>().apply {
            addAll(candidateReminderMap.keys)
        }

        // When findEvents returns null, nothing is changed for this batch.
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
                // Any non-zero server weight, negative values included, is treated as
                // authoritative and copied down.
                if (model.weight != 0L) {
                    Logger2.logInfo(TAG, "${model.weight} down")
                    downSyncReminderMap[model.record_id] = model
                    continue
                }
                val targetReminder = candidateReminderMap[model.record_id]
                // With a server weight of zero, the local reminder is marked for upload only if it
                // is in this batch, is not newer than the server record, and the server creation
                // time exceeds 10000000.
                if (targetReminder != null &&
                    targetReminder.modifiedTime <= model.mod_timestamp &&
                    model.time_create > 10000000L
                ) {
                    Logger2.logInfo(TAG, "${model.record_id} upTimeStamp for local")
                    candidateUuidList[model.record_id] = targetReminder
                }
            }
            downSync(downSyncReminderMap)
            // Passes a read-only copy of the collected candidates.
            CommonMigrationE2EE.updateDirtyToUpSync(syncRepository, candidateUuidList.toMap())
        }
    }

    /**
     * Builds one weight-only update entry per server model, keyed by its record_id.
     */
    private fun downSync(downSyncMap: HashMap<String, ServerReminderModel>) {
        val entry = ArrayList<Map.Entry<String, Array<Any>>>()
        for (reminderModel in downSyncMap.values) {
            ContentValues().apply {
                val weight = reminderModel.weight
                Logger2.logInfo(TAG, "$weight weight")
                put("weight", weight)
            }.let {
                entry.add(
                    CommonMigrationE2EE.getQueryEntry(
                        cv = it,
                        uuid = reminderModel.record_id
                    )
                )
            }
        }

        // Skips the repository call when no server model had a weight.
        if (entry.size > 0) {
            (syncRepository as SyncRepository).updateReminderOrder(entry)
        }
    }

    companion object {
        private const val TAG = "Sync-"+ "Reminder24MigrationE2EE"
    }
}
