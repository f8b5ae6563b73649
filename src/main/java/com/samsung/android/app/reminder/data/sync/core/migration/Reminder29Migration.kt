/*
 * Copies recurrence rules from the cloud into the local dates table as a one-time migration step.
 * updateDates keeps only reminders that have a dates row, splits them into batches of 1000 and
 * maps each cloud uuid to its local uuid. For each batch it fetches the server records and keeps
 * those with a non-empty date_rrule. That rule is written into the dates row whose reminder_uuid
 * is the local uuid, using bind-argument UPDATEs passed to updateReminderOrder. execute counts
 * cloud failures in preferences and gives up after three.
 */
package com.samsung.android.app.reminder.data.sync.core.migration

import android.content.ContentValues

import com.samsung.android.app.reminder.data.sync.core.IServerAPIAdapter
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.sdk.scloud.exception.SamsungCloudException

import app.space.sync.ReminderRemoteDataSource

import logging.Logger

import app.ui.base.MigrationPrefs

class Reminder29Migration(serverAPIAdapter: IServerAPIAdapter) : MigrationExecutor(serverAPIAdapter) {

    /**
     * update recurring days information for each date object
     */
    private fun updateDates() {
        val allReminders = mSyncRepository.migrationReminders
        if (allReminders.isEmpty()) {
            return
        }
        val dateUuids = allReminders.map { it.uuid }
        // The cast requires the repository's data source to be a ReminderRemoteDataSource. Any
        // other type throws ClassCastException, which execute does not catch.
        val dateBeans = (mSyncRepository.dataSource as ReminderRemoteDataSource).cardDataDao
            .getCardDataByUuids(dateUuids) as List<Dates>
        if (dateBeans.isEmpty()) {
            return
        }
        val updatedUuids = dateBeans.map { it.reminderUuid }
        val updatedReminders: MutableList<Reminder> = mutableListOf()
        // Reminders without a dates row are dropped. The contains lookup scans a list, so the cost
        // grows with reminders times dates rows.
        allReminders.forEach {
            if (updatedUuids.contains(it.uuid)) {
                updatedReminders.add(it)
            }
        }
        // e.g. 2500 reminders give batches of 1000, 1000 and 500, with one getRecords call each.
        val batches = updatedReminders.chunked(1000)
        for (remindersToUpdate in batches) {
            val updatedRemindersMap = mutableMapOf<String, String>()
            remindersToUpdate.forEach {
                val cloudUuid = it.cloudUuid
                // If reminders share a cloudUuid, the last one's uuid is kept, so only that
                // reminder gets the rule.
                updatedRemindersMap[cloudUuid] = it.uuid
            }
            updateDates(updatedRemindersMap)
        }
    }

    private fun updateDates(updatedRemindersMap: Map<String, String>) {
        val downLoadList = mutableListOf<ServerReminderModel>()
        val cloudUuids = ArrayList(updatedRemindersMap.keys)
        val recordsResult = mCommonSync.getRecords(cloudUuids, ServerReminderModel::class.java)
        recordsResult ?: return
        for (uuid in cloudUuids) {
            val remindToUpdate = recordsResult[uuid] as ServerReminderModel?
            remindToUpdate ?: continue
            // recurring days have value
            val rrule = remindToUpdate.date_rrule
            // A missing or empty server rule leaves the local row untouched.
            if (rrule.isNullOrEmpty()) {
                continue
            }
            Logger.d(TAG, "${remindToUpdate.date_rrule} down")
            downLoadList.add(remindToUpdate)
        }
        downSync(downLoadList, updatedRemindersMap)
    }

    private fun downSync(downLoadList: List<ServerReminderModel>, updatedRemindersMap: Map<String, String>) {
        val toUpdateList = arrayListOf<Map.Entry<String, Array<Any>>>()
        for (remindToUpdate in downLoadList) {
            val recurringDays = remindToUpdate.date_rrule
            Logger.d(TAG, "$recurringDays rrule")
            val reminderContent = ContentValues()
            reminderContent.put("rrule", recurringDays)
            // record_id is mapped back to the local uuid; a record not in the map is skipped.
            val uuid = updatedRemindersMap[remindToUpdate.record_id]
            uuid ?: continue
            toUpdateList.add(getQueryEntry(reminderContent, uuid))
        }

        if (toUpdateList.size > 0) {
            mSyncRepository.updateReminderOrder(toUpdateList)
        }
    }

    /**
     * e.g. {rrule=R} yields UPDATE dates SET rrule = ? WHERE reminder_uuid = ? with arguments [R,
     * uuid]. Every value is bound as a string.
     */
    private fun getQueryEntry(values: ContentValues, uuid: String): Map.Entry<String, Array<Any>> {
        var s = "UPDATE dates SET "
        var tmp = ""
        val args = mutableListOf<Any>()
        for (key in values.keySet()) {
            s += tmp
            // values are passed as bind arguments, not written into the statement
            s += "$key = ?"
            args.add(values.getAsString(key))
            tmp = ", "
        }
        s += " WHERE reminder_uuid = ?"
        args.add(uuid)
        return java.util.AbstractMap.SimpleEntry(s, args.toTypedArray())
    }

    /**
     * Failures one and two store the count and return. The third falls through and clears the
     * flag, as success does.
     */
    override fun execute() {
        var retryCount = MigrationPrefs.getInt(mContext, "migration_info", "sync_sc_date_rrule_db_29_retry_count", 0)
        try {
            Logger.d(TAG, "update dates")
            updateDates()
        } catch (e: SamsungCloudException) {
            e.printStackTrace()
            retryCount++
            Logger.e(TAG, "updateDates error")
            if (retryCount < 3) {
                MigrationPrefs.putInt(retryCount, "sync_sc_date_rrule_db_29_retry_count", mContext)
                return
            }
        }
        MigrationPrefs.putBoolean(mContext, "migration_info", "sync_sc_date_rrule_db_29", false)
    }

    companion object {
        const val TAG = "Sync-Reminder29Migration"
    }
}
