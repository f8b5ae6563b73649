/*
 * Copies recurrence rules from encrypted server records into the local dates table for reminders
 * that have card data. execute wraps updateDates with the same retry counter and flag clearing as
 * the other steps. updateDates narrows the repository's migration reminders to those with card
 * data, maps each chunk's cloud uuid to its local uuid, and fetches the server copies through
 * e2eeSync.findEvents. Server models with a non-empty date_rrule go to downSync, which builds
 * UPDATE statements with getQueryEntry and passes them to updateReminderOrder. Unlike the other
 * steps, this one marks no local reminders for upload.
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
import java.util.AbstractMap
import app.space.sync.ReminderRemoteDataSource

internal class Reminder29MigrationE2EE(serverApi: ServerApi) : MigrationExecutorE2EE(serverApi) {

    override fun execute() {
        var retryCount = MigrationPrefs.getInt(
            context,
            "migration_info",
            "sync_sc_date_rrule_db_29_retry_count",
            0
        )

        try {
            Logger2.logInfo(TAG, "update dates")
            updateDates()
        } catch (e: Exception) {
            e.printStackTrace()

            retryCount++

            Logger2.logWarn(TAG, "updateDates error")

            // Below three failures the count is saved and the flag stays set; the third failure
            // falls through and clears it.
            if (retryCount < 3) {
                MigrationPrefs.putInt(
                    retryCount,
                    "sync_sc_date_rrule_db_29_retry_count",
                    context
                )

                return
            }
        }
        MigrationPrefs.putBoolean(
            context,
            "migration_info",
            "sync_sc_date_rrule_db_29",
            false
        )
    }

    private fun updateDates() {
        val reminderList = (syncRepository as SyncRepository).migrationReminders
        // An empty reminder list skips both the card data query and the server lookup.
        if (reminderList.isNotEmpty()) {
            val uuidList = reminderList.map { it.uuid }

            // Card data is read by local uuid from the remote data source's dao; if either cast
            // does not hold, the exception reaches execute and counts as a failure.
            val dateList =
                ((syncRepository as SyncRepository).dataSource as ReminderRemoteDataSource).cardDataDao.getCardDataByUuids(uuidList)
            if (dateList.isNotEmpty()) {
                val dateRuleCheck = dateList.map { it.reminderUuid }

                val candidateReminderList = mutableListOf<Reminder>()
                for (reminder in reminderList) {
                    // Keeps only reminders whose local uuid appears as a reminderUuid in the card
                    // data; the lookup scans the list once for each reminder.
                    if (dateRuleCheck.contains(reminder.uuid)) {
                        candidateReminderList += reminder
                    }
                }

                // For example, 2500 candidates give chunks of 1000, 1000 and 500, with one server
                // lookup per chunk.
                val dividedChunkedList = candidateReminderList.chunked(1000)
                for (chunkedList in dividedChunkedList) {
                    // Keyed by cloud uuid so that server record_ids can be mapped back to local
                    // uuids; if a cloud uuid repeats, the last local uuid is kept.
                    val localReminderUuidMap = chunkedList.associate {
                        it.cloudUuid to it.uuid
                    }
                    updateDates(localReminderUuidMap)
                }
            }
        }
    }

    private fun updateDates(localReminderUuidMap: Map<String, String>) {
        val uuidList = localReminderUuidMap.keys.toMutableList()
        val downSyncedModelList = mutableListOf<ServerReminderModel>()
        e2eeSync.findEvents(
            uuidList, ServerReminderModel::class.java, null
        )?.let { findResult ->

            // Collect the updated server models
            val modelListUp = mutableListOf<ServerModel>()
            findResult.updated.forEach { model ->
                if (model is ServerModel) {
                    modelListUp.add(model)
                }
            }

            for (serverModel in modelListUp) {
                val model = serverModel as ServerReminderModel
                // Rules that are null or empty are skipped, so the local dates row keeps its
                // value.
                if (model.date_rrule.isNullOrEmpty().not()) {
                    Logger2.logInfo(TAG, "${model.date_rrule} down")
                    downSyncedModelList.add(model)
                }
            }
            downSync(downSyncedModelList, localReminderUuidMap)
        }
    }

    private fun downSync(
        downSyncedModelList: MutableList<ServerReminderModel>,
        localReminderUuidMap: Map<String, String>
    ) {
        val entry = ArrayList<MutableMap.MutableEntry<String, Array<Any>>>()
        downSyncedModelList.forEach { model ->
            val dateRrule = model.date_rrule
            Logger2.logInfo(TAG, "$dateRrule rrule")
            ContentValues().apply {
                put("rrule", dateRrule)
            }.let {
                // A server record whose record_id has no local uuid in the map produces no entry.
                entry.add(
                    getQueryEntry(
                        cv = it,
                        localUuid = localReminderUuidMap[model.record_id] ?: return@forEach
                    )
                )
            }
        }
        if (entry.size > 0) {
            (syncRepository as SyncRepository).updateReminderOrder(entry)
        }
    }

    /**
     * Builds a parameterized UPDATE for the dates table: each ContentValues key becomes "key = ?"
     * with its value added to args, a null value becomes "key = NULL" with no arg, and the local
     * uuid is added last for the WHERE clause. For example, cv holding rrule R gives "UPDATE dates
     * SET rrule = ? WHERE reminder_uuid = ?" with args [R, localUuid].
     */
    private fun getQueryEntry(cv: ContentValues, localUuid: String): MutableMap.MutableEntry<String, Array<Any>> {
        val cvBody = StringBuilder().append("UPDATE dates SET ")
        val args = mutableListOf<Any>()
        // The separator is empty before the first column and a comma for each later one.
        var dot = ""
        for (key in cv.keySet()) {
            cvBody.append(dot)
            val value = cv[key]
            if (value == null) {
                cvBody.append("$key = NULL")
            } else {
                cvBody.append("$key = ?")
                args.add(value)
            }
            dot = ", "
        }
        args.add(localUuid)

        return AbstractMap.SimpleEntry<String, Array<Any>>(
            cvBody.append(" WHERE reminder_uuid = ?").toString(),
            args.toTypedArray()
        )
    }

    companion object {
        const val TAG = "Sync-"+ "Reminder29MigrationE2EE"
    }
}
