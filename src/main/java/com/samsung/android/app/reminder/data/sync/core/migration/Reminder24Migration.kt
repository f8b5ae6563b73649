/*
 * Reconciles reminder weights between local storage and the cloud as a one-time migration step.
 * updateWeight groups reminders into batches of up to 100, keyed by cloud uuid, and fetches the
 * server records for each batch. A nonzero server weight is written into the local reminder row. A
 * zero weight instead marks the local row dirty for cloud and raises its modified time by one.
 * Both kinds of write are built by getQueryEntry as one UPDATE per row and run by
 * updateReminderOrder. execute keeps a failure counter in preferences and clears the migration
 * flag after success or a third failure.
 */
package com.samsung.android.app.reminder.data.sync.core.migration

import android.content.ContentValues

import com.samsung.android.app.reminder.data.sync.core.IServerAPIAdapter
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.sdk.scloud.exception.SamsungCloudException

import logging.Logger

import java.util.HashMap

import app.ui.base.MigrationPrefs

class Reminder24Migration(serverAPIAdapter: IServerAPIAdapter) : MigrationExecutor(serverAPIAdapter) {

    /**
     * Syncs reminder weights with the server, 100 reminders per batch
     */
    private fun updateWeight() {
        val allReminders = mSyncRepository.migrationReminders
        // Keyed by cloudUuid, so reminders sharing a cloud uuid collapse to the last one. A batch
        // therefore reaches 100 only after 100 different uuids.
        val perBatchMap = hashMapOf<String, Reminder>()
        for (reminder in allReminders) {
            val key = reminder.cloudUuid
            perBatchMap.put(key, reminder)
            if (perBatchMap.size == 100) {
                updateWeight(perBatchMap)
                perBatchMap.clear()
            }
        }

        // Flushes the remainder; e.g. 250 reminders give batches of 100, 100 and 50.
        if (perBatchMap.isNotEmpty()) {
            updateWeight(perBatchMap)
            perBatchMap.clear()
        }
    }

    private fun updateWeight(updateMap: Map<String, Reminder>) {
        val downLoadMap = hashMapOf<String, ServerReminderModel>()
        val upLoadMap = hashMapOf<String, Reminder>()

        val copyMap = HashMap(updateMap)
        val uuidList = ArrayList(copyMap.keys)
        val recordsResult = mCommonSync.getRecords(uuidList, ServerReminderModel::class.java)
        // A null result drops the whole batch without writing anything.
        recordsResult ?: return
        for (uuid in uuidList) {
            val remindToUpdate = recordsResult[uuid] as ServerReminderModel?
            remindToUpdate ?: continue
            // Weight has value
            val weight = remindToUpdate.weight
            // Zero means the server has no weight; any other value, negatives included, replaces
            // the local one.
            if (weight != 0L) {
                Logger.d(TAG, "$weight down")
                downLoadMap[uuid] = remindToUpdate
            } else { // Weight is not set
                val reminder = copyMap[uuid] ?: continue
                val updateTime = reminder.modifiedTime
                // Example: a local modifiedTime of 5000 against a server mod_timestamp of 5000
                // qualifies, but 5001 does not. The server record also needs a time_create above
                // 10000000.
                if (updateTime <= remindToUpdate.mod_timestamp && remindToUpdate.time_create > 10000000L) {
                    // mark for upload when the server copy is not older and has a real creation time
                    Logger.d(TAG, "$uuid upTimeStamp for local")
                    upLoadMap[uuid] = reminder
                }
            }
        }

        // Downloads are applied before uploads are marked. A uuid takes only one branch, so the
        // two sets never overlap.
        downSync(downLoadMap)
        updateDirtyToUpSync(upLoadMap.toMap())
    }

    private fun downSync(downLoadMap: Map<String, ServerReminderModel>) {
        val toUpdateList = arrayListOf<Map.Entry<String, Array<Any>>>()
        for (remindToUpdate in downLoadMap.values) {
            val weight = remindToUpdate.weight
            Logger.d(TAG, "$weight weight")
            val reminderContent = ContentValues()
            reminderContent.put("weight", weight)
            // record_id is used as the cloud_uuid value in the WHERE clause.
            toUpdateList.add(getQueryEntry(reminderContent, remindToUpdate.record_id))
        }

        if (toUpdateList.size > 0) {
            mSyncRepository.updateReminderOrder(toUpdateList)
        }
    }

    /**
     * Turns the column values into the SET list; e.g. {weight=42} gives UPDATE reminder SET weight
     * = 42 WHERE cloud_uuid = ?, with the uuid as the only bind argument. Values go into the text
     * in their toString form.
     */
    private fun getQueryEntry(values: ContentValues, uuid: String): Map.Entry<String, Array<Any>> {
        var s = "UPDATE reminder SET "
        var tmp = ""
        for (key in values.keySet()) {
            s += tmp
            s += key + " = " + values[key]
            tmp = ", "
        }
        s += " WHERE cloud_uuid = ?"
        return java.util.AbstractMap.SimpleEntry(s, arrayOf<Any>(uuid))
    }

    private fun updateDirtyToUpSync(upLoadMap: Map<String, Reminder>) {
        val toUpdateList = arrayListOf<Map.Entry<String, Array<Any>>>()
        for ((_, remindToUpdate) in upLoadMap) {
            val reminderContent = ContentValues()
            // Raises the time by one, e.g. 5000 becomes 5001, so it is strictly later than a
            // server mod_timestamp equal to the old value.
            reminderContent.put("last_modified_time", remindToUpdate.modifiedTime + 1)
            reminderContent.put("is_dirty_for_cloud", 1)
            toUpdateList.add(getQueryEntry(reminderContent, remindToUpdate.cloudUuid))
        }
        if (toUpdateList.size > 0) {
            mSyncRepository.updateReminderOrder(toUpdateList)
        }
    }

    /**
     * The counter persists across runs in preferences. After success or a third failure, the flag
     * is set false.
     */
    override fun execute() {
        var retryCount = MigrationPrefs.getInt(mContext, "migration_info", "sync_sc_weight_reminder_db_24_retry_count", 0)
        try {
            Logger.d(TAG, "update weight")
            updateWeight()
        } catch (e: SamsungCloudException) {
            e.printStackTrace()
            retryCount++
            Logger.e(TAG, "updateWeight error")
            if (retryCount < 3) {
                MigrationPrefs.putInt(retryCount, "sync_sc_weight_reminder_db_24_retry_count", mContext)
                return
            }
        }
        MigrationPrefs.putBoolean(mContext, "migration_info", "sync_sc_weight_reminder_db_24", false)
    }

    companion object {
        const val TAG = "Sync-Reminder24Migration"
    }
}
