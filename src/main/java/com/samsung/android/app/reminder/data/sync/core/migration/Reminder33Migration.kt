/*
 * Brings locally stored, cloud-synced reminders in line with their end-to-end-encrypted server
 * copies, for records changed after MIGRATION_BASE_TIME. execute makes one attempt at
 * updateSubTextHoliday and keeps a failure counter in MigrationPrefs. updateSubTextHoliday gathers
 * record ids from five SELECT statements and fetches their server models through e2eeSync. For
 * each record it loads the matching local reminder, rewrites the reminder's contents when the
 * record came from the contents query, and asks getNotifyInfoQueryEntry for at most one
 * notify_type UPDATE. The collected UPDATE entries go to updateReminderOrder in a single call at
 * the end.
 */
package com.samsung.android.app.reminder.data.sync.core.migration

import android.content.ContentValues
import app.log2.Logger2
import app.model.SyncRepository
import app.ui.base.MigrationPrefs
import com.samsung.android.app.reminder.data.sync.core.ServerApi
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel
import com.samsung.android.app.reminder.data.sync.core.model.SyncModelUtils
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.scsp.framework.core.ScspException
import java.util.AbstractMap

internal class Reminder33Migration(serverApi: ServerApi) : MigrationExecutorE2EE(serverApi) {

    companion object {
        const val TAG = "Sync-Reminder33Migration"
        /**
         * Cutoff bound to the single ? of every SELECT below; a row is chosen only when its
         * last_modified_time is strictly greater than this value.
         */
        const val MIGRATION_BASE_TIME = 1741597200000L
    }

    override fun execute() {
        // The counter persists across calls and starts at 0 when absent. It is never reset on
        // success.
        val retryCount =
            MigrationPrefs.getInt(context, "migration_info", "sync_sc_db_33_retry_count", 0)

        try {
            Logger2.logInfo(TAG, "update subText and holiday")
            updateSubTextHoliday()
        } catch (e: Exception) {
            e.printStackTrace()
            // Worked trace: a stored 0 becomes 1 and is saved, and the method returns; 1 becomes 2
            // and is saved likewise; on the third failure 2 becomes 3, which is not below 3, so
            // control falls through and clears the flag as a success would.
            val updatedRetryCount = retryCount + 1
            Logger2.logWarn(TAG, "update subText and holiday error")

            val maxRetryCount = 3
            if (updatedRetryCount < maxRetryCount) {
                MigrationPrefs.putInt(updatedRetryCount,"sync_sc_db_33_retry_count", context)
                return
            }
        }

        // Reached after a successful run, or after the third recorded failure. An early return
        // above leaves the flag untouched.
        MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_db_33", false)
    }

    /**
     * Returns the SQL text paired with its bind args. It picks one cloud_uuid per reminder,
     * because of the GROUP BY on reminder_uuid, for reminders that have contents rows of
     * contentsType 2, are cloud-synced, have group_type 0, have every is_deleted_* flag at 0, and
     * were modified after the cutoff.
     */
    private fun getSubTextUpdatableListStatement(): Map.Entry<String, Array<Any>> {
        val getUpdatableList = "SELECT `cloud_uuid` FROM (SELECT `cloud_uuid`, `reminder_uuid`, `title` " +
                "FROM `contents` LEFT JOIN `reminder` ON reminder.uuid = contents.reminder_uuid " +
                "WHERE `contentsType` = 2 AND `last_modified_time` > ? AND  is_deleted_for_cloud = 0 " +
                "AND is_deleted_for_gear = 0 AND reminder.is_deleted_for_graph = 0 " +
                "AND is_deleted_for_group_share = 0  AND group_type = 0 AND is_cloud_synced = 1 " +
                "GROUP BY `reminder_uuid`)"

        return AbstractMap.SimpleEntry(getUpdatableList, arrayOf(MIGRATION_BASE_TIME))
    }

    /**
     * Same reminder filters, applied through alarm_event rows whose rrule is non-null and
     * non-empty. There is no GROUP BY, so an id can appear more than once; mergeUniqueUuidList
     * removes the repeats later.
     */
    private fun getAlarmTimeUpdatableListStatement(): Map.Entry<String, Array<Any>> {
        val getUpdatableList = "SELECT `cloud_uuid` FROM `alarm_event` LEFT JOIN reminder " +
                "ON alarm_event.reminder_uuid = reminder.uuid WHERE `last_modified_time` > ? " +
                "AND `rrule` IS NOT NULL AND `rrule` != \"\" AND " +
                " is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 " +
                "AND is_deleted_for_group_share = 0  AND group_type = 0 AND is_cloud_synced = 1"

        return AbstractMap.SimpleEntry(getUpdatableList, arrayOf(MIGRATION_BASE_TIME))
    }

    /**
     * Same filters, through location_event rows with repeat_type 10.
     */
    private fun getAlarmPlaceUpdatableListStatement(): Map.Entry<String, Array<Any>> {
        val getUpdatableList = "SELECT `cloud_uuid` FROM `location_event` LEFT JOIN reminder " +
                "ON location_event.reminder_uuid = reminder.uuid WHERE `last_modified_time` > ? " +
                "AND `repeat_type` = 10 AND " +
                " is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 " +
                "AND is_deleted_for_group_share = 0  AND group_type = 0 AND is_cloud_synced = 1"

        return AbstractMap.SimpleEntry(getUpdatableList, arrayOf(MIGRATION_BASE_TIME))
    }

    /**
     * Same filters, through occasion_event rows with repeat_type 10.
     */
    private fun getAlarmOccasionUpdatableListStatement(): Map.Entry<String, Array<Any>> {
        val getUpdatableList = "SELECT `cloud_uuid` FROM `occasion_event` LEFT JOIN reminder " +
                "ON occasion_event.reminder_uuid = reminder.uuid WHERE `last_modified_time` > ? " +
                "AND `repeat_type` = 10 AND " +
                " is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 " +
                "AND is_deleted_for_group_share = 0  AND group_type = 0 AND is_cloud_synced = 1"

        return AbstractMap.SimpleEntry(getUpdatableList, arrayOf(MIGRATION_BASE_TIME))
    }

    /**
     * Same filters, through dates rows whose rrule is non-null and non-empty.
     */
    private fun getDatesUpdatableListStatement(): Map.Entry<String, Array<Any>> {
        val getUpdatableList = "SELECT `cloud_uuid` FROM `dates` LEFT JOIN reminder " +
                "ON dates.reminder_uuid = reminder.uuid WHERE `last_modified_time` > ? " +
                "AND `rrule` IS NOT NULL AND `rrule` != \"\" AND " +
                " is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 " +
                "AND is_deleted_for_group_share = 0  AND group_type = 0 AND is_cloud_synced = 1"

        return AbstractMap.SimpleEntry(getUpdatableList, arrayOf(MIGRATION_BASE_TIME))
    }

    /**
     * Concatenates the lists in argument order, then drops repeats while keeping the first
     * occurrence. For example, [a, b] and [b, c] give [a, b, c].
     */
    private fun <T> mergeUniqueUuidList(vararg arrayLists: List<T>): List<T> {
        val list = mutableListOf<T>()

        for (arrayList in arrayLists) {
            list.addAll(arrayList)
        }

        return list.distinct()
    }

    @Throws(ScspException::class)
    private fun updateSubTextHoliday() {
        // Each call passes one SELECT with its args, and the result is cast to List<String>. The
        // five lists are also kept separately, because later steps check membership in each one to
        // decide which updates apply to a record.
        val subTextUpdatableList = (syncRepository as SyncRepository).deleteReminders(listOf(getSubTextUpdatableListStatement())) as List<String>
        val alarmTimeUpdatableList = (syncRepository as SyncRepository).deleteReminders(listOf(getAlarmTimeUpdatableListStatement())) as List<String>
        val alarmPlaceUpdatableList = (syncRepository as SyncRepository).deleteReminders(listOf(getAlarmPlaceUpdatableListStatement())) as List<String>
        val alarmOccasionUpdatableList = (syncRepository as SyncRepository).deleteReminders(listOf(getAlarmOccasionUpdatableListStatement())) as List<String>
        val datesUpdatableList = (syncRepository as SyncRepository).deleteReminders(listOf(getDatesUpdatableListStatement())) as List<String>

        val allUpdatableList = mergeUniqueUuidList(subTextUpdatableList, alarmTimeUpdatableList,
            alarmPlaceUpdatableList, alarmOccasionUpdatableList, datesUpdatableList)

        val reminderArrayList = ArrayList<Map.Entry<String, Array<Any?>>>()

        // Only the merged, de-duplicated ids are sent. A null result skips every per-record step,
        // so nothing is written.
        val events = e2eeSync.findEvents(allUpdatableList, ServerReminderModel::class.java, null)
        events?.let { documentEvents ->
            documentEvents.updated
                .filterIsInstance<ServerModel>()
                .forEach { serverModel ->
                    val serverReminderModel = serverModel as ServerReminderModel
                    // Looks up the local reminder by the server record_id with the CLOUD request
                    // type. When the result is empty, the record is skipped.
                    val reminders = (syncRepository as SyncRepository).queryReminders(
                        listOf(serverReminderModel.record_id),
                        DataCallback.RequestType.CLOUD,
                        false
                    )
                    if (reminders.isNotEmpty()) {
                        val reminder = reminders[0]
                        // Contents are rebuilt from the server model only for ids that the
                        // contents query returned. The rebuilt contents replace the local contents
                        // of this reminder's uuid.
                        if (subTextUpdatableList.contains(serverReminderModel.record_id)) {
                            val contentsValues = SyncModelUtils.getContentsValues(
                                reminder,
                                reminder.uuid,
                                serverReminderModel
                            )
                            val localUuid = reminder.uuid
                            (syncRepository as SyncRepository).replaceContents(
                                localUuid,
                                contentsValues,
                                null,
                                true
                            )
                        }

                        // Built after any contents rewrite, and compared against the reminder as
                        // it was loaded before that rewrite.
                        val entry: Map.Entry<String, Array<Any?>>? = getNotifyInfoQueryEntry(
                                alarmTimeUpdatableList, alarmPlaceUpdatableList, alarmOccasionUpdatableList,
                                datesUpdatableList, reminder, serverReminderModel
                            )
                        entry?.let { reminderArrayList.add(it) }
                    }
                }
        }

        // Skips the call when no reminder needed a notify_type change.
        if (reminderArrayList.size > 0) {
            (syncRepository as SyncRepository).updateReminderOrder(reminderArrayList)
        }
    }

    /**
     * Checks alarm_event, location_event, occasion_event and dates in that order, and returns on
     * the first table whose local notifyType differs from the matching server field. A reminder
     * therefore gets at most one table updated per run; for example, one listed for both time and
     * dates with a differing time value gets only the alarm_event update. Returns null when the id
     * is in none of the lists, the matching local object is null, or every compared value is
     * equal.
     */
    private fun getNotifyInfoQueryEntry(
        alarmTimeUpdatableList: List<String>, alarmPlaceUpdatableList: List<String>,
        alarmOccasionUpdatableList: List<String>, datesUpdatableList: List<String>,
        oldReminder: Reminder, serverReminderModel: ServerReminderModel
    ): Map.Entry<String, Array<Any?>>? {
        if (alarmTimeUpdatableList.contains(serverReminderModel.record_id)) {
            val alarmTime = oldReminder.alarmTime
            if (alarmTime != null && alarmTime.notifyType != serverReminderModel.time_alarm_notify_info) {
                val cv = ContentValues()
                cv.put("notify_type", serverReminderModel.time_alarm_notify_info)
                return getQueryEntry(cv, "alarm_event", oldReminder.uuid)
            }
        }
        if (alarmPlaceUpdatableList.contains(serverReminderModel.record_id)) {
            val alarmPlace = oldReminder.alarmPlace
            if (alarmPlace != null && alarmPlace.notifyType != serverReminderModel.place_alarm_notify_info) {
                val cv = ContentValues()
                cv.put("notify_type", serverReminderModel.place_alarm_notify_info)
                return getQueryEntry(cv, "location_event", oldReminder.uuid)
            }
        }
        if (alarmOccasionUpdatableList.contains(serverReminderModel.record_id)) {
            val alarmOccasion = oldReminder.alarmOccasion
            if (alarmOccasion != null && alarmOccasion.notifyType != serverReminderModel.occasion_alarm_notify_info) {
                val cv = ContentValues()
                cv.put("notify_type", serverReminderModel.occasion_alarm_notify_info)
                return getQueryEntry(cv, "occasion_event", oldReminder.uuid)
            }
        }
        if (datesUpdatableList.contains(serverReminderModel.record_id)) {
            val dates = oldReminder.dates
            if (dates != null && dates.notifyType != serverReminderModel.allday_alarm_notify_info) {
                val cv = ContentValues()
                cv.put("notify_type", serverReminderModel.allday_alarm_notify_info)
                return getQueryEntry(cv, "dates", oldReminder.uuid)
            }
        }
        return null
    }

    /**
     * Builds a parameterized UPDATE: each key becomes "key = ?" joined by ", ", and its value is
     * appended to the args in the same order, with localUuid bound last for reminder_uuid. For
     * {notify_type: 2} on alarm_event the result is "UPDATE alarm_event SET notify_type = ? WHERE
     * reminder_uuid = ?" with args [2, uuid]. Only values are bound; the table and keys go into
     * the SQL text.
     */
    private fun getQueryEntry(cv: ContentValues, otherTable: String, localUuid: String): Map.Entry<String, Array<Any?>> {
        val queryBuilder = StringBuilder()
        queryBuilder.append("UPDATE $otherTable SET ")
        var delimiter = ""
        val argsList = mutableListOf<Any?>()
        for (key in cv.keySet()) {
            queryBuilder.append(delimiter)
            queryBuilder.append("$key = ?")
            delimiter = ", "
            argsList.add(cv.get(key))
        }
        queryBuilder.append(" WHERE reminder_uuid = ?")
        argsList.add(localUuid)

        return AbstractMap.SimpleEntry(queryBuilder.toString(), argsList.toTypedArray())
    }
}
