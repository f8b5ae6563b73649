/*
 * Creates sample reminder rows in a writable database and deletes files in filesDir that are no
 * longer referenced. deleteImageFiles asks AttachedFileLookup, through performBlocking, which of
 * the given names are still referenced, and deletes the others from filesDir.
 * insertSampleReminders fills seven row lists, one per table, for each generated reminder. It
 * flushes them through insertAllRows whenever more than 1000 reminder rows build up, and once more
 * at the end. insertAllRows writes each flush in a single transaction, calling insertContentValues
 * once per non-empty table list.
 */
package app.reminder.util

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import androidx.room.util.performBlocking
import app.prefs2.DebugLog
import com.samsung.android.app.reminder.room.dao.AttachedFileLookup
import com.samsung.android.app.reminder.room.dao.CardDataDao
import java.io.File
import java.util.UUID

object ModelUtils {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun deleteImageFiles(context: Context, cardDataDao: CardDataDao, fileNameSet: HashSet<String>) {
        // The set is copied into a list so it can be sliced with subList and reduced with
        // removeAll without changing the caller's set.
        val fileNames = ArrayList(fileNameSet)
        val referencedFileNames = ArrayList<String>()
        var failedCount = 0
        var i = 0
        // The names returned by the lookup are kept; it is queried in batches of 100.
        while (i < fileNames.size) {
            // Slice bounds are clamped to the list size. With 250 names the slices are [0,100),
            // [100,200) and [200,250). An empty set runs no query and deletes nothing.
            var end = i + 100
            if (end > fileNames.size) {
                end = fileNames.size
            }
            referencedFileNames.addAll(
                performBlocking(
                    cardDataDao.database, false, true,
                    AttachedFileLookup(cardDataDao, fileNames.subList(i, end))
                ) as Collection<String>
            )
            i = end
        }
        // What is left are the names the lookup did not return, and only these are deleted.
        fileNames.removeAll(referencedFileNames)
        for (fileName in fileNames) {
            // File.delete returns false rather than throwing, so a file that is already missing or
            // cannot be removed is only counted, and the loop goes on.
            if (!File(context.filesDir, fileName).delete()) {
                failedCount++
            }
        }
        // The number of failed deletions is logged once, after every name has been tried.
        DebugLog.logCount(failedCount, "deleteImageFile failed count is ", "ModelUtils")
    }

    @JvmStatic
    fun insertContentValues(
        reminderWriter: SupportSQLiteDatabase,
        tableName: String,
        rows: ArrayList<ContentValues>
    ) {
        // Rows are inserted one by one with CONFLICT_NONE. SupportSQLiteDatabase.insert throws on
        // a failed insert, so a bad row stops the loop, and within insertAllRows it aborts the
        // whole batch.
        for (i in rows.indices) {
            reminderWriter.insert(tableName, SQLiteDatabase.CONFLICT_NONE, rows[i])
        }
    }

    @JvmStatic
    fun insertSampleReminders(
        reminderWriter: SupportSQLiteDatabase,
        uuid: String?,
        title: String,
        timeEventCount: Int,
        extraCount: Int,
        maxTextLength: Int,
        baseTime: Long,
        eventTime: Long,
        useDates: Boolean
    ) {
        // All seven lists are filled in step and flushed together, so each flush holds every row
        // of the reminders it covers.
        val reminderRows = ArrayList<ContentValues>()
        val contentsRows = ArrayList<ContentValues>()
        val attachedFileRows = ArrayList<ContentValues>()
        val cardDataRows = ArrayList<ContentValues>()
        val locationEventRows = ArrayList<ContentValues>()
        val alarmEventRows = ArrayList<ContentValues>()
        val datesRows = ArrayList<ContentValues>()
        // The first timeEventCount reminders get a time event and the remaining extraCount get
        // none. For example, with 3 and 2, indexes 0 to 2 get an alarm_event or dates row and
        // indexes 3 and 4 get only reminder and contents rows. A total of zero or less inserts
        // nothing.
        val total = timeEventCount + extraCount
        // A given uuid is used for the first reminder only; a null or empty uuid, and every later
        // reminder, gets a random UUID.
        var currentUuid = uuid ?: ""
        var index = 0L
        while (index < total.toLong()) {
            val reminderUuid = if (TextUtils.isEmpty(currentUuid)) UUID.randomUUID().toString() else currentUuid
            val contentsBatch = ArrayList<ContentValues>()
            var text: String? = title
            // Only the contents text is shortened; the reminder's title and search_title keep the
            // full title. With maxTextLength 5, "Groceries" becomes substring(0, 4), which is
            // "Groc". A maxTextLength of 0 or less with a longer title makes substring throw.
            if (text!!.length > maxTextLength) {
                text = text.substring(0, maxTextLength - 1)
            }
            val contentsValues = ContentValues()
            contentsValues.put("reminder_uuid", reminderUuid)
            contentsValues.put("contentsType", 1)
            contentsValues.put("contentsTypeV2", 1)
            contentsValues.put("text", text)
            contentsValues.put("isChecked", 0)
            contentsValues.put("is_deleted_for_graph", 0)
            contentsValues.put("is_graph_synced", 0)
            contentsValues.put("is_dirty_for_graph", 0)
            contentsValues.put("extra_info", "")
            contentsBatch.add(contentsValues)
            contentsRows.addAll(contentsBatch)
            var eventType = 5
            if (index < timeEventCount.toLong()) {
                // useDates picks the event table: an alarm_event row gives event_type 4, and a
                // dates row gives event_type 0.
                if (!useDates) {
                    val alarmValues = ContentValues()
                    alarmValues.put("reminder_uuid", reminderUuid)
                    alarmValues.put("repeat_type", 5)
                    alarmValues.put("sound_type", 0)
                    alarmValues.put("alert_type", 16)
                    // Both the remind time and the alert time are set to the same eventTime for
                    // every sample alarm.
                    alarmValues.put("remind_time", eventTime)
                    alarmValues.put("alert_time", eventTime)
                    alarmValues.put("repeat_weekdays", 0)
                    alarmValues.put("tpo_type", 0)
                    alarmValues.put("rrule", "")
                    alarmValues.put("event_status", 1)
                    alarmValues.put("snooze_time", 0)
                    alarmValues.put("time_dismissed", 0)
                    alarmValues.put("notification_time", 0)
                    alarmValues.put("notify_type", 0)
                    alarmEventRows.add(alarmValues)
                    eventType = 4
                } else {
                    val datesValues = ContentValues()
                    datesValues.put("start_time", eventTime)
                    // The all-day span ends 86400000 ms, which is 24 hours, after eventTime. The
                    // next start and next end times repeat the same span.
                    datesValues.put("end_time", eventTime + 86400000)
                    datesValues.put("all_day", 1)
                    datesValues.put("next_start_time", eventTime)
                    datesValues.put("next_end_time", eventTime + 86400000)
                    datesValues.put("snooze_time", 0)
                    datesValues.put("time_dismissed", 0)
                    datesValues.put("notification_time", 0)
                    datesValues.put("event_status", 1)
                    datesValues.put("notify_type", 0)
                    datesValues.put("reminder_uuid", reminderUuid)
                    datesRows.add(datesValues)
                    eventType = 0
                }
            } else if (index < timeEventCount.toLong()) {
                val locationValues = ContentValues()
                locationValues.put("reminder_uuid", reminderUuid)
                locationValues.put("repeat_type", 10)
                locationValues.put("sound_type", 0)
                locationValues.put("alert_type", 16)
                locationValues.put("transition_type", 1)
                locationValues.put("prev_transition_type", 0)
                locationValues.put("latitude", 48.8265759449818)
                locationValues.put("longitude", 2.31817290186882)
                locationValues.put("address", "1 Sample Street, 00000 Sampletown")
                locationValues.put("locality", "Sampletown Sample Street")
                locationValues.put("geofence_id", 0)
                locationValues.put("unified_profile_type", 0)
                locationValues.put("during_option_start_time", 0)
                locationValues.put("during_option_end_time", 0)
                locationValues.put("radius", 1.0)
                locationValues.put("event_status", 1)
                locationValues.put("snooze_time", 0)
                locationValues.put("time_dismissed", 0)
                locationValues.put("notification_time", 0)
                locationValues.put("notify_type", 0)
                locationEventRows.add(locationValues)
            } else {
                // Reminders beyond timeEventCount get event_type 0 and no event row at all.
                eventType = 0
            }
            // Creation times are spaced 10 ms apart by index. With baseTime 1000, index 3 gets
            // 1030. The same value is also stored as last_modified_time, completed_time and
            // weight.
            val timeCreated = baseTime + index * 10
            val reminderValues = ContentValues()
            reminderValues.put("uuid", reminderUuid)
            // cloud_uuid is always a fresh random UUID, even when the caller supplied a uuid for
            // the first reminder.
            reminderValues.put("cloud_uuid", UUID.randomUUID().toString())
            reminderValues.put("event_type", eventType)
            reminderValues.put("item_status", 1)
            reminderValues.put("item_color", 0)
            reminderValues.put("title", title)
            reminderValues.put("time_created", timeCreated)
            reminderValues.put("last_modified_time", timeCreated)
            reminderValues.put("main_image_name", "")
            reminderValues.put("main_image_type", 0)
            reminderValues.put("is_cloud_synced", 0)
            reminderValues.put("is_deleted_for_cloud", 0)
            reminderValues.put("is_dirty_for_cloud", 1)
            reminderValues.put("is_gear_synced", 0)
            reminderValues.put("is_deleted_for_gear", 0)
            reminderValues.put("is_dirty_for_gear", 1)
            reminderValues.put("is_graph_synced", 0)
            reminderValues.put("is_deleted_for_graph", 0)
            reminderValues.put("is_dirty_for_graph", 1)
            reminderValues.put("group_id", "LOCAL_GROUP")
            reminderValues.put("is_dirty_for_group_share", 1)
            reminderValues.put("is_deleted_for_group_share", 0)
            reminderValues.put("space_id", "LOCAL_SPACE")
            reminderValues.put("group_type", 0)
            reminderValues.put("completed_time", timeCreated)
            reminderValues.put("favorite", 0)
            reminderValues.put("weight", timeCreated)
            reminderValues.put("search_title", title)
            reminderValues.put("type", 0)
            // content_uri is the fixed prefix followed by this reminder's uuid.
            reminderValues.put("content_uri", "uuid://reminder.uuid/" + reminderUuid)
            reminderRows.add(reminderValues)
            // A flush happens when the list passes 1000 rows, that is at 1001 rows. A total of
            // 2500 flushes 1001, then 1001 more, and the final 498 are written after the loop.
            if (reminderRows.size > 1000) {
                insertAllRows(
                    reminderWriter, reminderRows, contentsRows, attachedFileRows, cardDataRows,
                    locationEventRows, alarmEventRows, datesRows
                )
                // Clearing every list after a flush keeps the next flush from inserting the same
                // rows again.
                datesRows.clear()
                alarmEventRows.clear()
                locationEventRows.clear()
                cardDataRows.clear()
                attachedFileRows.clear()
                contentsRows.clear()
                reminderRows.clear()
            }
            index++
            currentUuid = ""
        }
        // This writes the last partial batch. It is skipped when the total was an exact run of
        // flushes or when nothing was generated.
        if (reminderRows.isNotEmpty()) {
            insertAllRows(
                reminderWriter, reminderRows, contentsRows, attachedFileRows, cardDataRows,
                locationEventRows, alarmEventRows, datesRows
            )
        }
    }

    @JvmStatic
    fun insertAllRows(
        reminderWriter: SupportSQLiteDatabase,
        reminderRows: ArrayList<ContentValues>,
        contentsRows: ArrayList<ContentValues>,
        attachedFileRows: ArrayList<ContentValues>,
        cardDataRows: ArrayList<ContentValues>,
        locationEventRows: ArrayList<ContentValues>,
        alarmEventRows: ArrayList<ContentValues>,
        datesRows: ArrayList<ContentValues>
    ) {
        // Every table of one flush is written inside one transaction. The order is reminder,
        // contents, attached_file, card_data, location_event, alarm_event and then dates.
        reminderWriter.beginTransaction()
        try {
        if (reminderRows.isNotEmpty()) {
            insertContentValues(reminderWriter, "reminder", reminderRows)
        }
        if (contentsRows.isNotEmpty()) {
            insertContentValues(reminderWriter, "contents", contentsRows)
        }
        // Empty lists are skipped. insertSampleReminders never adds to attachedFileRows or
        // cardDataRows, so those two tables are skipped in its flushes.
        if (attachedFileRows.isNotEmpty()) {
            insertContentValues(reminderWriter, "attached_file", attachedFileRows)
        }
        if (cardDataRows.isNotEmpty()) {
            insertContentValues(reminderWriter, "card_data", cardDataRows)
        }
        if (locationEventRows.isNotEmpty()) {
            insertContentValues(reminderWriter, "location_event", locationEventRows)
        }
        if (alarmEventRows.isNotEmpty()) {
            insertContentValues(reminderWriter, "alarm_event", alarmEventRows)
        }
        if (datesRows.isNotEmpty()) {
            insertContentValues(reminderWriter, "dates", datesRows)
        }
        // If an insert throws, the transaction is ended without being marked successful, so it
        // rolls back.
        reminderWriter.setTransactionSuccessful()
        } finally {
        // endTransaction runs in finally on every path, so the transaction is closed even when an
        // insert throws.
        reminderWriter.endTransaction()
        }
    }
}
