/*
 * Restores reminders from a JSON backup file into the reminder database, filling either the normal
 * list or the trash list. importReminders streams the file's top-level object and passes the
 * chosen array to insertRemindersFromArray. That method turns each element into a reminder row
 * plus child rows for alarm, location and occasion events, dates, pre-notifications, contents,
 * attached files and card data. Before composing, each element is checked against the existing
 * database through DuplicateResolver, and the result can skip it. Rows collect in a CleanupLists
 * and go to RestoreDbWriter in batches, while progress is reported through progressReporter and
 * datePreNotifyInfo is rebuilt at the start of each array import.
 */
package com.samsung.android.app.reminder.data.migration.restore

import app.log2.Logger2
import android.content.ContentValues
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.stream.JsonReader
import com.samsung.android.app.reminder.base.utils.AllDayPreference
import com.samsung.android.app.reminder.model.type.AlarmPreNotify
import com.samsung.android.app.reminder.model.type.ExtraFieldUtil
import com.samsung.android.app.reminder.model.type.PreNotify
import app.reminder.dispatch2.ReminderComponent
import app.pref.RestoreDataComposer
import app.calendar.notify.DateNotifyUtils
import app.dbcleanup.CleanupLists
import app.dbcleanup.GoogleMapStrategy as DuplicateResolver
import locator.EntryPointLocator
import app.reminder.entry.ReminderEntryPoint
import moneta.parcel.ErrorLogger
import app.log2.AppLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.FileReader
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * Holds the Android context, the writer that inserts composed rows, whose own context is also used
 * to reach the reminder database, and the holder whose restorer receives progress reports. Apart
 * from datePreNotifyInfo, no state is kept between imports.
 */
class RestoreReminderImporter(
    val context: Context,
    val restoreDbWriter: RestoreDbWriter,
    val progressReporter: RestoreTaskHolder
) {

    /**
     * Holds the GMT offset and the all-day alarm offset in minutes, captured when an array import
     * starts. It is lateinit, so reading it before insertRemindersFromArray has run throws
     * UninitializedPropertyAccessException; inside that method it is assigned before the first
     * element is read.
     */
    lateinit var datePreNotifyInfo: DatesPreNotifyInfo

    /**
     * Imports one of the two arrays of a backup file, so restoring both takes one call with
     * isTrash false and one with true. JSONException and IOException end in a log entry rather
     * than an exception, and nothing is returned, so the caller cannot tell a failed import from
     * an empty one.
     */
    fun importReminders(
        jsonPath: String,
        isTrash: Boolean
    ) {
        try {
            // The file is decoded as UTF-8, and use closes it even when parsing fails. A missing
            // or unreadable file throws IOException here, which the outer catch logs.
            FileReader(jsonPath, StandardCharsets.UTF_8).use { jsonReader ->
                try {
                    // Gson's streaming reader walks the file token by token, so the document is
                    // never parsed into one tree. Malformed JSON surfaces from this reader as an
                    // IOException and also reaches the outer catch.
                    JsonReader(jsonReader).use { reader ->
                        val arrayName: String
                        // Only the key chosen here is imported. For example, isTrash true reads
                        // reminderTrashList and skips reminderList entirely.
                        if (isTrash) {
                            arrayName = "reminderTrashList"
                        } else {
                            arrayName = "reminderList"
                        }
                        reader.beginObject()
                        // Keys may come in any order. If the chosen key occurs more than once,
                        // each occurrence is imported. If it is absent, nothing is inserted, but
                        // progress is still reported.
                        while (reader.hasNext()) {
                            if (arrayName == reader.nextName()) {
                                insertRemindersFromArray(
                                    reader,
                                    isTrash
                                )
                            } else {
                                // skipValue consumes the whole value of an unrelated key,
                                // including nested arrays and objects, so the reader stays aligned
                                // on the next name.
                                reader.skipValue()
                            }
                        }
                        reader.endObject()

                        // Progress is set to 75 only after the whole top-level object was read
                        // without an exception. insertRemindersFromArray reports the same value
                        // every 1000 elements.
                        progressReporter.restorer.reportProgress(75)
                    }
                } catch (e: JSONException) {
                    // JSON errors not handled per reminder end up here. The import stops, the error
                    // is logged and nothing is rethrown.
                    AppLogger.e("RestoreReminderImporter", "fail insertReminderFromJson1 isTrash: $isTrash error: $e")
                }
            }
        } catch (e: IOException) {
            // Covers a missing file, read errors and malformed JSON from the stream reader. The
            // import stops and the error is only logged.
            AppLogger.e("RestoreReminderImporter", "fail insertReminderFromJson2 isTrash: $isTrash error: $e")
        }
    }

    /**
     * Reads one JSON array of reminders from a reader that must be positioned at the array value,
     * and leaves the reader after the closing bracket. Each element is handled on its own: a
     * failure in one is logged and the loop moves on to the next.
     */
    fun insertRemindersFromArray(
        reader: JsonReader,
        isReminderTrash: Boolean
    ) {
        AppLogger.i("RestoreReminderImporter", "insertReminderFromJsonArray")
        // The GMT offset is read once per array, so every date pre-notification in this import
        // uses the same value.
        val gmtOffset = DateNotifyUtils.getGmtOffset()
        // Rebuilt on every call, so each import uses the all-day preference as it is at that
        // moment. It must be set before any element is read because the date branch reads it.
        datePreNotifyInfo = DatesPreNotifyInfo(
            gmtOffset,
            AllDayPreference.getAllDayValue(context).toLong()
        )

        val gson = Gson()
        // beginArray requires the reader to be at an array value. The matching endArray comes only
        // at the end of the method, after the last flush.
        reader.beginArray()
        // cleanupLists collects rows across elements until a batch is flushed, and is then
        // replaced by a new instance.
        var cleanupLists = CleanupLists()
        // insertCnt counts every array element, including those skipped as duplicates, those that
        // failed to parse and those that came back null, so the final log shows elements read
        // rather than rows written.
        var insertCnt = 0
        while (reader.hasNext()) {
            // Each element is read as a Gson tree and then re-serialized below. A non-object
            // element, such as a bare number, therefore fails in the JSONObject constructor and is
            // skipped by the outer catch.
            val jsonElement = gson.fromJson<JsonElement>(reader, JsonElement::class.java)
            if (jsonElement == null) {
                AppLogger.e("RestoreReminderImporter", "cannot createReminderContentValuesFromJson")
            } else try {
                // Converting to org.json gives the rest of the method getX calls, which throw
                // JSONException for missing or mistyped required keys, and isNull, which is true
                // both for an absent key and for an explicit JSON null.
                val jObj = JSONObject(jsonElement.toString())
                // A missing uuid, cloud_uuid or last_modified_time throws JSONException, which is
                // caught at the end of this element so only this element is skipped.
                val reminderUUID = jObj.getString("uuid")
                val cloudUUID = jObj.getString("cloud_uuid")
                val lastModifiedTime = jObj.getLong("last_modified_time")

                // Only the three identity fields go to the duplicate check. The full row is
                // composed afterwards, and only when the check allows it.
                val tempCV = ContentValues()
                tempCV.put("uuid", reminderUUID)
                tempCV.put("last_modified_time", lastModifiedTime)
                tempCV.put("cloud_uuid", cloudUUID)
                val writerContext = restoreDbWriter.context
                // The resolver is given the reminder database, opened through the entry point of
                // the writer's context, together with the trash flag, and returns an action code.
                // Code 2 skips the element: no reminder or child rows are composed, though the
                // element still counts toward insertCnt.
                val action = DuplicateResolver.resolveDuplicate(
                    writerContext,
                    (EntryPointLocator.get(writerContext, ReminderEntryPoint::class.java) as ReminderComponent)
                        .getReminderDatabase().openHelper.writableDatabase,
                    tempCV,
                    isReminderTrash
                )
                if (action != 2) {
                    // reminder stays null when composing fails. Child rows below are still
                    // composed from jObj, and the contents fallback then uses an empty title.
                    var reminder: ContentValues? = null
                    // Trash rows take the same base columns as normal rows plus trash and space
                    // columns, all read strictly: any missing required key drops the whole trash
                    // reminder row.
                    if (isReminderTrash) {
                        // composeReminder builds the base reminder columns from both uuids and
                        // jObj and may return null. Trash columns are added only to a non-null
                        // row.
                        reminder = RestoreDataComposer.composeReminder(reminderUUID, cloudUUID, jObj)
                        if (reminder != null) {
                            try {
                                reminder.put(
                                    "inserted_time",
                                    jObj.getLong("inserted_time")
                                )
                                reminder.put(
                                    "trash_type",
                                    jObj.getInt("trash_type")
                                )
                                // related_uuid, deleted_from and graph_uuid keep an explicit null
                                // instead of defaulting to an empty string, and an absent key is
                                // also stored as null.
                                reminder.put(
                                    "related_uuid",
                                    if (jObj.isNull("related_uuid")) null else jObj.getString("related_uuid")
                                )
                                reminder.put(
                                    "space_name",
                                    jObj.getString("space_name")
                                )
                                reminder.put(
                                    "space_type",
                                    jObj.getInt("space_type")
                                )
                                reminder.put(
                                    "space_is_owned_by_me",
                                    jObj.getInt("space_is_owned_by_me")
                                )
                                reminder.put(
                                    "space_members_count",
                                    jObj.getInt("space_members_count")
                                )
                                reminder.put(
                                    "space_color",
                                    jObj.getInt("space_color")
                                )
                                reminder.put(
                                    "space_icon_index",
                                    jObj.getInt("space_icon_index")
                                )
                                // space_pin is read with getBoolean, which accepts JSON true or
                                // false and also the strings true and false.
                                reminder.put(
                                    "space_pin",
                                    jObj.getBoolean("space_pin")
                                )
                                reminder.put(
                                    "deleted_from",
                                    if (jObj.isNull("deleted_from")) null else jObj.getString("deleted_from")
                                )
                                reminder.put(
                                    "graph_uuid",
                                    if (jObj.isNull("graph_uuid")) null else jObj.getString("graph_uuid")
                                )
                                reminder.put(
                                    "is_deleted_for_graph",
                                    jObj.getInt("is_deleted_for_graph")
                                )
                                reminder.put(
                                    "is_graph_synced",
                                    jObj.getInt("is_graph_synced")
                                )
                                reminder.put(
                                    "is_dirty_for_graph",
                                    jObj.getInt("is_dirty_for_graph")
                                )
                                reminder.put(
                                    "is_deleted_for_group_share",
                                    jObj.getInt("is_deleted_for_group_share")
                                )
                            } catch (e: JSONException) {
                                // The failure is logged and the row discarded, but the element
                                // keeps going: its event, date and content rows are still added
                                // below.
                                ErrorLogger.log(
                                    "fail to compose reminder trash: ", e.message,
                                    "RestoreDataComposer"
                                )
                                reminder = null
                            }
                        }
                    } else {
                        // Normal reminders take only the base columns from composeReminder, and a
                        // null result simply leaves reminder null.
                        reminder = RestoreDataComposer.composeReminder(reminderUUID, cloudUUID, jObj)
                    }

                    // A null reminder row is not added and does not count toward the batch size
                    // checked after the element.
                    if (reminder != null) {
                        cleanupLists.reminders.add(reminder)
                    }

                    // These two reads sit outside any inner try. A missing event_type or
                    // item_status therefore jumps to the outer catch after the reminder row was
                    // already added, so that reminder is written without any child rows.
                    val eventType = jObj.getInt("event_type")
                    val itemStatus = jObj.getInt("item_status")
                    // The three sets overlap: type 8 is in both the alarm and location sets, and
                    // type 10 is in both the alarm and occasion sets, so such reminders get two
                    // event rows. A type in none of the sets, for example 0, gets no event row.
                    // The location and occasion sets share no value, so the else-if below never
                    // hides one of them.
                    val alarmTypes = setOf(7, 4, 1, 8, 10)
                    val locationTypes = setOf(5, 2, 8, 9)
                    val occasionTypes = setOf(6, 3, 10, 11)
                    if (alarmTypes.contains(eventType)) {
                        // A missing required alarm field throws and discards only the alarm row,
                        // while rrule and extra fall back to an empty string. putAlertValues
                        // receives jObj, the alarm_event key and this row, and any JSONException
                        // it throws discards the row as well.
                        val alarmTime: ContentValues? = try {
                            val composed = ContentValues()
                            composed.put("reminder_uuid", reminderUUID)
                            composed.put("alert_time", jObj.getLong("alert_time"))
                            composed.put("remind_time", jObj.getLong("remind_time"))
                            composed.put("repeat_weekdays", jObj.getInt("repeat_weekdays"))
                            composed.put("tpo_type", jObj.getInt("tpo_type"))
                            composed.put("rrule", if (jObj.isNull("rrule")) "" else jObj.getString("rrule"))
                            composed.put("extra", if (jObj.isNull("extra")) "" else jObj.getString("extra"))
                            RestoreDataComposer.putAlertValues(jObj, "alarm_event", composed)
                            composed
                        } catch (e: JSONException) {
                            ErrorLogger.log("fail to compose alarmTime: ", e.message, "RestoreDataComposer")
                            null
                        }
                        if (alarmTime != null) {
                            // The alarm row is added before its pre-notify rows are derived and
                            // stays in the list even when none are produced.
                            cleanupLists.alarmEvents.add(alarmTime)
                            // Pre-notify rows are derived only when extra is non-empty, which also
                            // excludes the empty default stored for a null extra.
                            val extraAlarmTime = alarmTime.getAsString("extra")
                            if (!extraAlarmTime.isNullOrEmpty()) {
                                val preNotifyJSONArray =
                                    ExtraFieldUtil.preNotifyListFromJson(alarmTime.getAsString("extra"))
                                // For alarms, the pre-notify base time is remind_time unchanged,
                                // with no GMT or all-day adjustment, unlike the date branch.
                                val alarmTimeMillis = alarmTime.getAsLong("remind_time")
                                // None of the puts above stores event_status, so this is true only
                                // if putAlertValues stored the value 1. A missing value compares
                                // false, and the pre-notify rows then get status 0.
                                val dateStatus =
                                    (alarmTime.getAsInteger("event_status") == 1)
                                addPreNotifyRows(
                                    reminderUUID,
                                    preNotifyJSONArray,
                                    alarmTimeMillis,
                                    dateStatus,
                                    cleanupLists
                                )
                            }
                        }
                    }

                    if (locationTypes.contains(eventType)) {
                        // Location rows default optional text to empty strings, both during times
                        // to 0 and radius to 1.0. Transition types, coordinates, geofence_id and
                        // unified_profile_type are required.
                        val alarmPlace: ContentValues? = try {
                            val composed = ContentValues()
                            composed.put("reminder_uuid", reminderUUID)
                            composed.put("transition_type", jObj.getInt("transition_type"))
                            composed.put("prev_transition_type", jObj.getInt("prev_transition_type"))
                            composed.put("latitude", jObj.getDouble("latitude"))
                            composed.put("longitude", jObj.getDouble("longitude"))
                            composed.put("address", if (jObj.isNull("address")) "" else jObj.getString("address"))
                            composed.put("locality", if (jObj.isNull("locality")) "" else jObj.getString("locality"))
                            composed.put("geofence_id", jObj.getInt("geofence_id"))
                            composed.put(
                                "place_of_interest",
                                if (jObj.isNull("place_of_interest")) "" else jObj.getString("place_of_interest")
                            )
                            composed.put("unified_profile_type", jObj.getInt("unified_profile_type"))
                            composed.put(
                                "unified_profile_name",
                                if (jObj.isNull("unified_profile_name")) "" else jObj.getString("unified_profile_name")
                            )
                            composed.put(
                                "during_option_start_time",
                                if (jObj.isNull("during_option_start_time")) 0L else jObj.getLong("during_option_start_time")
                            )
                            composed.put(
                                "during_option_end_time",
                                if (jObj.isNull("during_option_end_time")) 0L else jObj.getLong("during_option_end_time")
                            )
                            composed.put("radius", if (jObj.isNull("radius")) 1.0 else jObj.getDouble("radius"))
                            RestoreDataComposer.putAlertValues(jObj, "location_event", composed)
                            // normalizeRepeatType runs last, on a row that already holds every
                            // column, including those from putAlertValues.
                            RestoreDataComposer.normalizeRepeatType(composed)
                            composed
                        } catch (e: JSONException) {
                            ErrorLogger.log("fail to compose alarmPlace: ", e.message, "RestoreDataComposer")
                            null
                        }
                        if (alarmPlace != null) {
                            cleanupLists.locationEvents.add(alarmPlace)
                        }
                    } else if (occasionTypes.contains(eventType)) {
                        // Occasion rows keep explicit nulls for the key, name and info text fields
                        // rather than using empty strings, while every numeric occasion field is
                        // required.
                        val alarmOccasion: ContentValues? = try {
                            val composed = ContentValues()
                            composed.put("reminder_uuid", reminderUUID)
                            composed.put(
                                "occasion_key",
                                if (jObj.isNull("occasion_key")) null else jObj.getString("occasion_key")
                            )
                            composed.put("occasion_type", jObj.getInt("occasion_type"))
                            composed.put("occasion_event_type", jObj.getInt("occasion_event_type"))
                            composed.put("occasion_event_repeat_type", jObj.getInt("occasion_event_repeat_type"))
                            composed.put("occasion_event_info1", jObj.getInt("occasion_event_info1"))
                            composed.put("occasion_event_info2", jObj.getInt("occasion_event_info2"))
                            composed.put(
                                "occasion_name",
                                if (jObj.isNull("occasion_name")) null else jObj.getString("occasion_name")
                            )
                            composed.put(
                                "occasion_info1",
                                if (jObj.isNull("occasion_info1")) null else jObj.getString("occasion_info1")
                            )
                            composed.put(
                                "occasion_info2",
                                if (jObj.isNull("occasion_info2")) null else jObj.getString("occasion_info2")
                            )
                            composed.put(
                                "occasion_info3",
                                if (jObj.isNull("occasion_info3")) null else jObj.getString("occasion_info3")
                            )
                            composed.put(
                                "during_option_start_time",
                                if (jObj.isNull("during_option_start_time")) 0L else jObj.getLong("during_option_start_time")
                            )
                            composed.put(
                                "during_option_end_time",
                                if (jObj.isNull("during_option_end_time")) 0L else jObj.getLong("during_option_end_time")
                            )
                            RestoreDataComposer.putAlertValues(jObj, "occasion_event", composed)
                            RestoreDataComposer.normalizeRepeatType(composed)
                            composed
                        } catch (e: JSONException) {
                            ErrorLogger.log("fail to compose alarmOccasion: ", e.message, "RestoreDataComposer")
                            null
                        }
                        if (alarmOccasion != null) {
                            cleanupLists.occasionEvents.add(alarmOccasion)
                        }
                    }

                    // When both dates and dates_V2 are present, dates wins and dates_V2 is
                    // ignored. getJSONArray sits outside the inner try, so a non-array value ends
                    // the element in the outer catch after the reminder and event rows were
                    // already added.
                    if (!jObj.isNull("dates") || !jObj.isNull("dates_V2")) {
                        val DatesJSONArray: JSONArray
                        if (!jObj.isNull("dates")) {
                            DatesJSONArray = jObj.getJSONArray("dates")
                        } else {
                            DatesJSONArray = jObj.getJSONArray("dates_V2")
                        }

                        val dates: ContentValues? = try {
                            // Only the first object of the array supplies the snooze, dismiss,
                            // notification, status, notify type and extra values, while the whole
                            // array goes to composeDates. An empty array makes getJSONObject(0)
                            // throw, so no date row is written.
                            val dateObj = DatesJSONArray.getJSONObject(0)
                            dateObj?.let {
                                // composeDates may return null, which yields neither a date row
                                // nor date pre-notify rows.
                                val gtObj = RestoreDataComposer.composeDates(reminderUUID, DatesJSONArray)
                                if (gtObj != null) {
                                    // activateDatesInfo is called on the composed object before
                                    // its start, end, next and rrule values are copied into the
                                    // row.
                                    gtObj.activateDatesInfo()
                                    val dates = ContentValues()
                                    dates.put("reminder_uuid", reminderUUID)
                                    dates.put("start_time", gtObj.startTime)
                                    dates.put("end_time", gtObj.endTime)
                                    dates.put("all_day", gtObj.allDay)
                                    dates.put("next_start_time", gtObj.nextStartTime)
                                    dates.put("next_end_time", gtObj.nextEndTime)
                                    dates.put("rrule", gtObj.rrule)
                                    dates.put(
                                        "snooze_time",
                                        if (dateObj.isNull("snooze_time")) 0L else dateObj.getLong(
                                            "snooze_time"
                                        )
                                    )
                                    dates.put(
                                        "time_dismissed",
                                        if (dateObj.isNull("time_dismissed")) 0L else dateObj.getLong(
                                            "time_dismissed"
                                        )
                                    )
                                    dates.put(
                                        "notification_time",
                                        if (dateObj.isNull("notification_time")) 0L else dateObj.getLong(
                                            "notification_time"
                                        )
                                    )
                                    // When the backup has no event_status, one is derived.
                                    // item_status 2 gives 3. Otherwise, a nextStartTime before now
                                    // gives 1 with an rrule and 2 without, and a future
                                    // nextStartTime gives 1. For example, no rrule and a next
                                    // start one hour ago yields 2, while the same case with an
                                    // rrule yields 1.
                                    val dates_status =
                                        if (dateObj.isNull("event_status")) {
                                            if (itemStatus == 2) {
                                                3
                                            } else {
                                                val hasRRule = !gtObj.rrule.isNullOrEmpty()
                                                if (gtObj.nextStartTime < System.currentTimeMillis()) {
                                                    if (hasRRule) 1 else 2
                                                } else 1
                                            }
                                        } else {
                                            dateObj.getInt("event_status")
                                        }
                                    dates.put("event_status", dates_status)
                                    dates.put(
                                        "notify_type",
                                        if (dateObj.isNull("notify_type")) 0 else dateObj.getInt(
                                            "notify_type"
                                        )
                                    )
                                    // extra defaults to an empty string here, and that empty value
                                    // is what stops date pre-notify rows below.
                                    dates.put(
                                        "extra",
                                        if (dateObj.isNull("extra")) "" else dateObj.getString("extra")
                                    )
                                    dates
                                } else {
                                    null
                                }
                            }
                        } catch (e: JSONException) {
                            ErrorLogger.log("fail to compose Dates: ", e.message, "RestoreDataComposer")
                            null
                        }
                        if (dates != null) {
                            cleanupLists.dates.add(dates)
                            val extraDateStr = dates.getAsString("extra")
                            if (!extraDateStr.isNullOrEmpty()) {
                                val preNotifyJSONArray = ExtraFieldUtil.preNotifyListFromJson(dates.getAsString("extra"))
                                // The base time is next_start_time minus the GMT offset captured
                                // at the start of the array, then minus the all-day offset in
                                // milliseconds. For example, next_start_time 100,000,000,
                                // gmtOffset 3,600,000 and an all-day offset of 60 minutes give
                                // 100,000,000 - 3,600,000 - 3,600,000 = 92,800,000.
                                val datePreNotifyTime = dates.getAsLong("next_start_time") - gmtOffset
                                var alldayPreNotifyOffset = datePreNotifyInfo.allDayAlarmOffsetMinute
                                // The value -9999 is replaced by a fixed -32400000 ms instead of
                                // being multiplied, so subtracting it adds 32,400,000 to the base
                                // time. The offset is applied whatever the row's all_day value is.
                                alldayPreNotifyOffset = if (alldayPreNotifyOffset == -9999L) -32400000L else alldayPreNotifyOffset * 60000L
                                val ruleoffsetAppliedTime = datePreNotifyTime - alldayPreNotifyOffset
                                // As in the alarm branch, only event_status 1 leaves the
                                // pre-notify rows with the status AlarmPreNotify was built with,
                                // and any other value sets them to 0.
                                val status = dates.getAsInteger("event_status") == 1
                                addPreNotifyRows(reminderUUID, preNotifyJSONArray, ruleoffsetAppliedTime, status, cleanupLists)
                            }
                        }
                    }

                    // An absent or null contents key adds no content row at all, while a present
                    // array that is empty or fails to parse adds one title row instead.
                    if (!jObj.isNull("contents")) {
                        val contentsJSONArray = jObj.getJSONArray("contents")
                        val composedContents = ArrayList<ContentValues>()
                        // contents and composedContents point to the same list, so rows added
                        // below show through contents. Only contents is set to null on failure,
                        // which throws away any rows composed before the error.
                        var contents: ArrayList<ContentValues>? = composedContents
                        if (contentsJSONArray.length() >= 1) {
                            // When there are more than 100 entries, the contentsType of the first
                            // 50 is logged. A missing value is logged as null.
                            if (contentsJSONArray.length() > 100) {
                                // Logger2 records the unusual length, and the 50 follow-up entries
                                // go to AppLogger. optJSONObject and opt return null rather than
                                // throwing, so this diagnostic never aborts the element.
                                Logger2.logError("RestoreDataComposer", "contents data has error? ${contentsJSONArray.length()}")
                                for (i in 0 until 50) {
                                    AppLogger.e(
                                        "RestoreDataComposer",
                                        "contents data has? " + contentsJSONArray.optJSONObject(i)?.opt("contentsType")
                                    )
                                }
                            }
                            try {
                                val length = contentsJSONArray.length()
                                // Only the first content of type 1 is kept
                                var hasTitle = false
                                for (i in 0 until length) {
                                    val content = ContentValues()
                                    val contentObj = contentsJSONArray.getJSONObject(i)
                                    val contentsType = contentObj.getInt("contentsType")
                                    // A type 1 entry is copied only until the first one has been
                                    // added, while every other type is always copied.
                                    if (!hasTitle || contentsType != 1) {
                                        content.put("reminder_uuid", reminderUUID)
                                        content.put("contentsType", contentsType)
                                        content.put(
                                            "contentsTypeV2",
                                            if (contentObj.isNull("contentsTypeV2")) contentsType
                                            else contentObj.getInt("contentsTypeV2")
                                        )
                                        content.put(
                                            "text",
                                            if (contentObj.isNull("text")) "" else contentObj.getString("text")
                                        )
                                        // isChecked and contentsType are required, and a missing
                                        // one in any entry discards all contents of this reminder.
                                        content.put("isChecked", contentObj.getBoolean("isChecked"))
                                        content.put(
                                            "is_deleted_for_graph",
                                            if (contentObj.isNull("is_deleted_for_graph")) 0
                                            else contentObj.getInt("is_deleted_for_graph")
                                        )
                                        content.put(
                                            "is_graph_synced",
                                            if (contentObj.isNull("is_graph_synced")) 0
                                            else contentObj.getInt("is_graph_synced")
                                        )
                                        content.put(
                                            "is_dirty_for_graph",
                                            if (contentObj.isNull("is_dirty_for_graph")) 0
                                            else contentObj.getInt("is_dirty_for_graph")
                                        )
                                        content.put(
                                            "extra_info",
                                            if (contentObj.isNull("extra_info")) "" else contentObj.getString("extra_info")
                                        )
                                        // A row is added only after all its columns were read, so
                                        // a throw partway through an entry never leaves a
                                        // half-filled row in the list.
                                        composedContents.add(content)
                                        if (contentsType == 1) {
                                            hasTitle = true
                                        }
                                    }
                                }
                            } catch (e: JSONException) {
                                ErrorLogger.logError("fail to compose contents: ", e.message, "RestoreDataComposer")
                                contents = null
                            }
                        }
                        // The fallback row uses the reminder's title as its text, or an empty
                        // string when the reminder row is null or has no title. A reminder with a
                        // non-null contents key therefore always ends up with at least one content
                        // row.
                        if (contents.isNullOrEmpty()) {
                            val title = reminder?.getAsString("title")
                            val singleContent = ContentValues()
                            singleContent.put("reminder_uuid", reminderUUID)
                            singleContent.put("contentsType", 1)
                            singleContent.put("contentsTypeV2", 1)
                            singleContent.put("text", title ?: "")
                            singleContent.put("isChecked", 0)
                            singleContent.put("is_deleted_for_graph", 0)
                            singleContent.put("is_graph_synced", 0)
                            singleContent.put("is_dirty_for_graph", 0)
                            singleContent.put("extra_info", "")
                            cleanupLists.contents.add(singleContent)
                        } else {
                            cleanupLists.contents.addAll(contents)
                        }
                    }

                    // Attached files are all or nothing: one bad entry discards every file of this
                    // reminder, and an empty array adds none. Unlike contents, there is no
                    // fallback row.
                    if (!jObj.isNull("attached_file")) {
                        val attachedFileJSONArray = jObj.getJSONArray("attached_file")
                        val composedFiles = ArrayList<ContentValues>()
                        var attachedFiles: ArrayList<ContentValues>? = composedFiles
                        if (attachedFileJSONArray.length() >= 1) {
                            try {
                                val length = attachedFileJSONArray.length()
                                for (i in 0 until length) {
                                    val attachedFile = ContentValues()
                                    val fileObj = attachedFileJSONArray.getJSONObject(i)
                                    attachedFile.put("reminder_uuid", reminderUUID)
                                    attachedFile.put(
                                        "original_image_path",
                                        if (fileObj.isNull("original_image_path")) "" else fileObj.getString("original_image_path")
                                    )
                                    // is_resized and both positions are required, while path and
                                    // hash default to an empty string.
                                    attachedFile.put("is_resized", fileObj.getBoolean("is_resized"))
                                    attachedFile.put(
                                        "resize_image_hash",
                                        if (fileObj.isNull("resize_image_hash")) "" else fileObj.getString("resize_image_hash")
                                    )
                                    attachedFile.put("cloud_position", fileObj.getInt("cloud_position"))
                                    attachedFile.put("local_position", fileObj.getInt("local_position"))
                                    composedFiles.add(attachedFile)
                                }
                            } catch (e: JSONException) {
                                ErrorLogger.logError("fail to compose attachedFile: ", e.message, "RestoreDataComposer")
                                attachedFiles = null
                            }
                        }

                        if (attachedFiles != null && !attachedFiles.isEmpty()) {
                            cleanupLists.attachedFiles.addAll(attachedFiles)
                        }
                    }

                    // card_data and card_data_web are composed by the same call and land in the
                    // same cardData list, so a reminder can contribute two card rows. A null
                    // result from composeCardData is dropped.
                    if (!jObj.isNull("card_data")) {
                        val cardDataJSONArray = jObj.getJSONArray("card_data")
                        val cardData = RestoreDataComposer.composeCardData(
                            reminderUUID, cardDataJSONArray
                        )

                        if (cardData != null) cleanupLists.cardData.add(cardData)
                    }

                    if (!jObj.isNull("card_data_web")) {
                        val cardDataJSONArray = jObj.getJSONArray("card_data_web")
                        val cardDataWeb = RestoreDataComposer.composeCardData(
                            reminderUUID, cardDataJSONArray
                        )

                        if (cardDataWeb != null) cleanupLists.cardData.add(cardDataWeb)
                    }
                }
            } catch (e: JSONException) {
                // Errors thrown outside the inner try blocks end here. Rows already added to
                // cleanupLists for this element stay there and are written with the batch.
                AppLogger.e("RestoreReminderImporter", "fail to import reminder isTrash: $isReminderTrash error: $e")
            }

            // Write in batches of 100 reminders
            if (cleanupLists.reminders.size == 100) {
                // Only the reminder list is counted, so child rows ride along with whatever batch
                // they were added to, and elements that added no reminder row do not move the
                // count. The check runs once per element, and each element adds at most one
                // reminder, so the size cannot skip past 100.
                restoreDbWriter.insertRestoredData(cleanupLists, isReminderTrash)
                // A fresh CleanupLists replaces the one just written, so its rows are not inserted
                // a second time.
                cleanupLists = CleanupLists()
            }
            insertCnt++
            if (insertCnt % 1000 == 0) {
                // The reported value is always 75, the same as at the end of importReminders, so
                // these calls repeat it rather than advance it. Counts of 1000, 2000 and so on
                // trigger them.
                progressReporter.restorer.reportProgress(75)
            }
        }

        // The last partial batch is written only when it holds at least one reminder row. Child
        // rows gathered since the previous flush with no reminder row beside them are not written.
        if (cleanupLists.reminders.size > 0) {
            restoreDbWriter.insertRestoredData(cleanupLists, isReminderTrash)
        }
        AppLogger.i("RestoreReminderImporter", "size of inserted reminder : $insertCnt isReminderTrash: $isReminderTrash")
        // endArray runs after the final flush, so a malformed end of the array is detected only
        // after all rows were already inserted.
        reader.endArray()
    }

    companion object {
        @JvmStatic
        fun addPreNotifyRows(reminderId: String, preNotifyJSONArray: List<PreNotify>, alarmBaseTime: Long, status: Boolean, cleanup: CleanupLists) {
            // Each PreNotify becomes an AlarmPreNotify built from the reminder id and its offset,
            // unit and exactTime, with the remaining constructor arguments fixed. updateAlertTime
            // then works from alarmBaseTime, and a false status sets the status to 0; otherwise
            // the status keeps what the constructor set. An empty list adds no rows.
            val semanticPreNotifyList = preNotifyJSONArray.map { preNotify ->
                val pn = AlarmPreNotify(
                    0L,
                    reminderId,
                    preNotify.offset,
                    preNotify.unit,
                    preNotify.exactTime,
                    0L,
                    0L,
                    0L,
                    1
                )
                pn.updateAlertTime(alarmBaseTime)
                if (!status) pn.status = 0
                pn
            }

            // Each row copies the offset, unit, alert, dismiss and notification times and the
            // status. exactTime is passed only to the constructor and is not stored as a column
            // here.
            for (preNotify in semanticPreNotifyList) {
                val cvPreNotify = ContentValues()
                cvPreNotify.put("reminder_uuid", reminderId)
                cvPreNotify.put("offset_value", preNotify.offsetValue)
                cvPreNotify.put("offset_unit", preNotify.offsetUnit)
                cvPreNotify.put("alert_time", preNotify.alertTime)
                cvPreNotify.put("time_dismissed", preNotify.dismissTime)
                cvPreNotify.put("notification_time", preNotify.notificationTime)
                cvPreNotify.put("status", preNotify.status)
                cleanup.alarmPreNotify.add(cvPreNotify)
            }
        }
    }





}
