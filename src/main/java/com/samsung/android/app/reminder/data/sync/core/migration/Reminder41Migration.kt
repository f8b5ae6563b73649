/*
 * Copies pre-notification settings from end-to-end-encrypted server reminder records into the
 * extra column of local alarm_event and dates rows, for cloud-synced reminders changed after a
 * fixed cutoff. execute makes one attempt at updatePreNotifyInfo and counts failures in
 * MigrationPrefs. updatePreNotifyInfo merges record ids from two SELECT statements, fetches their
 * server models, and loads all matching local reminders in one query. It then builds at most one
 * UPDATE per reminder. The UPDATE entries go to updateReminderOrder, and reRegisterAlarms is then
 * called with the local uuids of the updated reminders.
 */
package com.samsung.android.app.reminder.data.sync.core.migration

import android.content.ContentValues
import app.log2.Logger2
import app.model.SyncRepository
import app.ui.base.MigrationPrefs
import com.samsung.android.app.reminder.data.sync.core.ServerApi
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.scsp.framework.core.ScspException
import java.util.AbstractMap

internal class Reminder41Migration(serverApi: ServerApi) : MigrationExecutorE2EE(serverApi) {

    companion object {
        const val TAG = "Sync-Reminder41Migration"
    }

    override fun execute() {
        // Same retry scheme as the version 33 migration, with its own counter key: the third
        // recorded failure falls through and clears sync_sc_db_41 as if the run had succeeded.
        val retryCount =
            MigrationPrefs.getInt(context, "migration_info", "sync_sc_db_41_retry_count", 0)

        try {
            Logger2.logInfo(TAG, "update pre notify info")
            updatePreNotifyInfo()
        } catch (e: Exception) {
            e.printStackTrace()
            val updatedRetryCount = retryCount + 1
            Logger2.logWarn(TAG, "update pre notify info error")

            val maxRetryCount = 3
            if (updatedRetryCount < maxRetryCount) {
                MigrationPrefs.putInt(updatedRetryCount,"sync_sc_db_41_retry_count", context)
                return
            }
        }

        MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_db_41", false)
    }

    /**
     * Has no rrule filter, so any alarm_event row of a non-deleted, cloud-synced, group_type 0
     * reminder modified after the bound cutoff qualifies. Ids can repeat.
     */
    private fun getAlarmTimeUpdatableListStatement(): Map.Entry<String, Array<Any>> {
        val getUpdatableList = "SELECT `cloud_uuid` FROM `alarm_event` LEFT JOIN reminder " +
                "ON alarm_event.reminder_uuid = reminder.uuid WHERE `last_modified_time` > ? AND " +
                " is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 " +
                "AND is_deleted_for_group_share = 0  AND group_type = 0 AND is_cloud_synced = 1"

        return AbstractMap.SimpleEntry(getUpdatableList, arrayOf(1757408400000L))
    }

    /**
     * Same filters applied through dates rows, also with no rrule condition.
     */
    private fun getDatesUpdatableListStatement(): Map.Entry<String, Array<Any>> {
        val getUpdatableList = "SELECT `cloud_uuid` FROM `dates` LEFT JOIN reminder " +
                "ON dates.reminder_uuid = reminder.uuid WHERE `last_modified_time` > ? AND " +
                " is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 " +
                "AND is_deleted_for_group_share = 0  AND group_type = 0 AND is_cloud_synced = 1"

        return AbstractMap.SimpleEntry(getUpdatableList, arrayOf(1757408400000L))
    }

    /**
     * Concatenates the lists in order and keeps the first occurrence of each repeated id.
     */
    private fun <T> mergeUniqueUuidList(vararg arrayLists: List<T>): List<T> {
        val list = mutableListOf<T>()

        for (arrayList in arrayLists) {
            list.addAll(arrayList)
        }

        return list.distinct()
    }

    @Throws(ScspException::class)
    private fun updatePreNotifyInfo() {
        val alarmTimeUpdatableList = (syncRepository as SyncRepository).deleteReminders(listOf(getAlarmTimeUpdatableListStatement())) as List<String>
        val datesUpdatableList = (syncRepository as SyncRepository).deleteReminders(listOf(getDatesUpdatableListStatement())) as List<String>

        val allUpdatableList = mergeUniqueUuidList(alarmTimeUpdatableList, datesUpdatableList)

        // An empty id list skips findEvents and every write.
        if (allUpdatableList.isNotEmpty()) {
            // Wraps everything in a single batch, so the loop body runs once.
            val batchList = listOf(allUpdatableList)

            for (updateList in batchList) {
                val reminderArrayList = arrayListOf<Map.Entry<String, Array<Any?>>>()
                val alarmReminderArrayList = arrayListOf<String>()

                val events = e2eeSync.findEvents(updateList, ServerReminderModel::class.java, null)
                events?.let { documentEvents ->

                    val updatedServerReminderModelList = documentEvents.updated
                        .filterIsInstance<ServerModel>()

                    val cloudUuids = updatedServerReminderModelList.map { (it as ServerReminderModel).record_id }
                    val type = DataCallback.RequestType.CLOUD
                    // One repository query serves every returned record. associateBy keys the
                    // reminders by cloudUuid, and a later reminder with the same key overwrites an
                    // earlier one.
                    val reminders = (syncRepository as SyncRepository).queryReminders(cloudUuids, type, false)

                    val reminderHashMap = reminders.associateBy { it.cloudUuid }

                    updatedServerReminderModelList.forEach { serverModel ->
                        val serverReminderModel = serverModel as ServerReminderModel

                        // A server record with no local reminder under that cloudUuid is skipped.
                        val reminder = reminderHashMap[serverReminderModel.record_id]
                        reminder?.let { oldReminder ->

                            val entry = getPreNotifyInfoQueryEntry(
                                alarmTimeUpdatableList, datesUpdatableList, oldReminder, serverReminderModel)

                            entry?.let {
                                reminderArrayList.add(it)
                                // The uuid is recorded only when an entry was built, so
                                // reRegisterAlarms receives exactly the reminders whose rows are
                                // being updated.
                                alarmReminderArrayList.add(oldReminder.uuid)
                            }
                        }
                    }
                }
                // The updates are issued before the re-registration. When no entry was built, both
                // calls are skipped.
                if (reminderArrayList.isNotEmpty()) {
                    (syncRepository as SyncRepository).updateReminderOrder(reminderArrayList)
                    (syncRepository as SyncRepository).reRegisterAlarms(alarmReminderArrayList)
                }
            }
        }
    }

    /**
     * Checks alarm_event first and dates second, and returns on the first table whose local
     * preNotifyInfo differs from the server value. A reminder therefore gets at most one extra
     * update per run. Returns null when the id is in neither list, the local object is null, or
     * the values match.
     */
    private fun getPreNotifyInfoQueryEntry(
        alarmTimeUpdatableList: List<String>,
        datesUpdatableList: List<String>,
        oldReminder: Reminder,
        serverReminderModel: ServerReminderModel
    ): Map.Entry<String, Array<Any?>>? {

        if (alarmTimeUpdatableList.contains(serverReminderModel.record_id)) {
            val alarmTime = oldReminder.alarmTime
            if (alarmTime != null && alarmTime.preNotifyInfo != serverReminderModel.time_alarm_pre_notify) {
                val cv = ContentValues()
                cv.put("extra", serverReminderModel.time_alarm_pre_notify)
                return getQueryEntry(cv, "alarm_event", oldReminder.uuid)
            }
        }
        if (datesUpdatableList.contains(serverReminderModel.record_id)) {
            val dates = oldReminder.dates
            if (dates != null && dates.preNotifyInfo != serverReminderModel.allday_pre_notify) {
                val cv = ContentValues()
                cv.put("extra", serverReminderModel.allday_pre_notify)
                return getQueryEntry(cv, "dates", oldReminder.uuid)
            }
        }
        return null
    }

    /**
     * Builds the same "UPDATE table SET key = ? ... WHERE reminder_uuid = ?" shape with args in
     * key order followed by localUuid. A null value is replaced by "", so {extra: null} binds an
     * empty string rather than NULL.
     */
    private fun getQueryEntry(cv: ContentValues, otherTable: String, localUuid: String): Map.Entry<String, Array<Any?>> {
        val queryBuilder = StringBuilder()
        queryBuilder.append("UPDATE $otherTable SET ")
        var delimiter = ""

        val argsList = mutableListOf<Any>().apply {
            for (key in cv.keySet()) {
                queryBuilder.append(delimiter).append("$key = ?")
                delimiter = ", "
                add(cv.get(key) ?: "")
            }
        }

        queryBuilder.append(" WHERE reminder_uuid = ?")
        argsList.add(localUuid)

        return AbstractMap.SimpleEntry(queryBuilder.toString(), argsList.toTypedArray<Any?>())
    }
}
