/*
 * Turns backed-up JSON records into rows and model objects for restoring reminders, and writes a
 * few restored settings into the "common" shared preferences. composeReminder builds the main
 * reminder row and calls resolveEventType and composeSearchTitle for two of its columns.
 * putAlertValues fills alert columns in a ContentValues the caller supplies, and
 * normalizeRepeatType then reads and adjusts them, so putAlertValues has to run first.
 * composeDates and composeCardData read only the first element of their arrays. The row builders
 * return null when a required key is missing, composeSpaceCategory and composeConditionPreset
 * return a default object instead, and the preference writers report the error and skip.
 */
package app.pref

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import app.log2.Logger2
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.ConditionPresetTypeConverter
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.SpaceCategory
import moneta.parcel.ErrorLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

object RestoreDataComposer {
    private const val RESTORE_TAG = "RestoreDataComposer"

    /**
     * Builds the reminder row under the new reminder and cloud UUIDs passed in, and takes every
     * other column from the backup JSON. Keys read with getInt or getLong and no isNull check are
     * required. If any of them is missing or not a number, the JSONException is caught and the
     * whole row is discarded as null.
     */
    @JvmStatic
    fun composeReminder(
        newReminderUuid: String,
        newCloudUuid: String,
        reminderJsonData: JSONObject
    ): ContentValues? {
        val cv = ContentValues()
        try {
            cv.put("uuid", newReminderUuid)
            cv.put("content_uri", "uuid://reminder.uuid/".plus(newReminderUuid))
            cv.put("cloud_uuid", newCloudUuid)

            // Missing or JSON-null string keys become empty strings here, while main_image_name
            // and group_id below become SQL null instead.
            cv.put(
                "graph_uuid",
                if (reminderJsonData.isNull("graph_uuid")) ""
                else reminderJsonData.getString("graph_uuid")
            )
            cv.put(
                "calendar_uuid",
                if (reminderJsonData.isNull("calendar_uuid")) ""
                else reminderJsonData.getString("calendar_uuid")
            )

            // The event type is remapped and may become 999 when the record lacks fields its type
            // depends on.
            cv.put("event_type", resolveEventType(reminderJsonData))
            cv.put("item_status", reminderJsonData.getInt("item_status"))

            cv.put("item_color", reminderJsonData.getInt("item_color"))
            cv.put(
                "title",
                if (reminderJsonData.isNull("title")) ""
                else reminderJsonData.getString("title")
            )

            cv.put("time_created", reminderJsonData.getLong("time_created"))
            cv.put(
                "last_modified_time",
                reminderJsonData.getLong("last_modified_time")
            )

            cv.put(
                "main_image_name",
                if (reminderJsonData.isNull("main_image_name")) null
                else reminderJsonData.getString("main_image_name")
            )
            cv.put("main_image_type", reminderJsonData.getInt("main_image_type"))

            cv.put("is_deleted_for_gear", reminderJsonData.getInt("is_deleted_for_gear"))
            cv.put("is_gear_synced", reminderJsonData.getInt("is_gear_synced"))
            cv.put("is_dirty_for_gear", reminderJsonData.getInt("is_dirty_for_gear"))
            cv.put("is_deleted_for_cloud", reminderJsonData.getInt("is_deleted_for_cloud"))
            cv.put("is_cloud_synced", reminderJsonData.getInt("is_cloud_synced"))
            // The cloud dirty flag is forced to 1 whatever the backup held, while the other cloud
            // flags are copied as they were.
            cv.put("is_dirty_for_cloud", 1)
            cv.put(
                "cloud_synced_account",
                if (!reminderJsonData.isNull("cloud_synced_account")) reminderJsonData.getString(
                    "cloud_synced_account"
                ) else ""
            )
            cv.put(
                "group_id",
                if (reminderJsonData.isNull("group_id")) null
                else reminderJsonData.getString("group_id")
            )
            cv.put("group_type", reminderJsonData.getInt("group_type"))
            cv.put(
                "is_dirty_for_group_share",
                reminderJsonData.getInt("is_dirty_for_group_share")
            )

            // space_id_v2 wins when present and the older space_id is used otherwise. If both are
            // null, getString throws and the row is dropped.
            cv.put(
                "space_id",
                if (reminderJsonData.isNull("space_id_v2")) reminderJsonData.getString("space_id") else reminderJsonData.getString(
                    "space_id_v2"
                )
            )
            cv.put(
                "completed_time",
                if (reminderJsonData.isNull("completed_time")) 0L else reminderJsonData.getLong("completed_time")
            )
            cv.put(
                "favorite",
                if (reminderJsonData.isNull("favorite")) 0 else reminderJsonData.getInt("favorite")
            )

            // Without a weight, the last modification time is used; e.g. last_modified_time 1700
            // and no weight stores weight 1700.
            cv.put(
                "weight",
                if (reminderJsonData.isNull("weight")) reminderJsonData.getLong("last_modified_time") else reminderJsonData.getLong(
                    "weight"
                )
            )
            // search_title is taken from the backup or, if empty, rebuilt from its contents array.
            cv.put("search_title", composeSearchTitle(reminderJsonData))
            cv.put(
                "type",
                if (!reminderJsonData.isNull("type")) reminderJsonData.getInt("type") else 0
            )
            // below are modified default values
            cv.put("is_graph_synced", 0)
            cv.put("is_dirty_for_graph", 1)
            cv.put("is_deleted_for_graph", 0)
            cv.put("is_deleted_for_group_share", 0)
        } catch (e: JSONException) {
            ErrorLogger.report("fail to compose reminder: ", e.message, RESTORE_TAG)
            return null
        }
        return cv
    }

    /**
     * Maps the backed-up event type to the stored one: 2 becomes 5 and 3 becomes 6. Types 7 to 11
     * fall back to 999 when a field they depend on is null or absent; e.g. type 9 with dates_V2
     * present but no latitude yields 999. Any other value passes through unchanged, including 7
     * with an rrule. A missing event_type throws JSONException to the caller.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun resolveEventType(reminderJsonData: JSONObject): Int {
        val eventType = reminderJsonData.getInt("event_type")
        return when {
            eventType == 2 -> 5
            eventType == 3 -> 6
            eventType == 7 && reminderJsonData.isNull("rrule") -> 999
            eventType == 8 && (reminderJsonData.isNull("remind_time") || reminderJsonData.isNull(
                "latitude"
            )) -> 999

            eventType == 10 && (reminderJsonData.isNull("remind_time") || reminderJsonData.isNull(
                "occasion_info1"
            )) -> 999

            eventType == 9 && (reminderJsonData.isNull("dates_V2") || reminderJsonData.isNull(
                "latitude"
            )) -> 999

            eventType == 11 && (reminderJsonData.isNull("dates_V2") || reminderJsonData.isNull(
                "occasion_info1"
            )) -> 999
            else -> eventType
        }
    }

    /**
     * Rewrites repeat_type 0 to 10 only when event_status is 1; e.g. status 1 with repeat 0
     * becomes repeat 10, and status 0 leaves it alone. If either key is absent, getAsInteger
     * returns null, the comparison fails and nothing changes.
     */
    @JvmStatic
    fun normalizeRepeatType(contentValues: ContentValues) {
        val repeatType = contentValues.getAsInteger("repeat_type")
        val eventStatus = contentValues.getAsInteger("event_status")
        if (eventStatus == 1 && repeatType == 0) {
            contentValues.put("repeat_type", 10)
        }
    }

    /**
     * Builds a Dates for the new reminder from the first array element only, with id -1 and a null
     * last argument. An empty array, or a missing start_time, end_time or all_day, throws
     * JSONException and yields null.
     */
    @JvmStatic
    fun composeDates(newReminderUuid: String?, datesJsonData: JSONArray): Dates? {
        try {
            val jsonObject = datesJsonData.getJSONObject(0)
            if (jsonObject == null) return null
            val startTime = jsonObject.getLong("start_time")
            val endTime = jsonObject.getLong("end_time")
            val isAllDay = jsonObject.getBoolean("all_day")
            // The next start and end default to the plain start and end times; e.g. start 100 and
            // end 200 with no next values give next 100 and 200.
            val nextStartTime = if (jsonObject.isNull("next_start_time")) jsonObject.getLong("start_time") else jsonObject.getLong("next_start_time")
            val nextEndTime = if (jsonObject.isNull("next_end_time")) jsonObject.getLong("end_time") else jsonObject.getLong("next_end_time")
            val rRule = if (jsonObject.isNull("rrule")) "" else jsonObject.getString("rrule")

            return Dates(
                -1, newReminderUuid!!,
                startTime, endTime, isAllDay, nextStartTime, nextEndTime, rRule, null
            )
        } catch (e: JSONException) {
            ErrorLogger.report("fail to compose Dates: ", e.message, RESTORE_TAG)
            return null
        }
    }

    /**
     * Builds a card row for the new reminder from the first array element only. app_card_type is
     * required, data1 to data5 become null when absent, and is_deleted is always false. Any
     * JSONException, including one from an empty array, yields null.
     */
    @JvmStatic
    fun composeCardData(newReminderUuid: String?, cardDataJsonArray: JSONArray): ContentValues? {
        val cv: ContentValues
        try {
            val cardDataJsonObject = cardDataJsonArray.getJSONObject(0)
            cv = ContentValues()
            cv.put("reminder_uuid", newReminderUuid)
            cv.put(
                "app_card_type",
                cardDataJsonObject.getInt("app_card_type")
            )
            cv.put(
                "data1",
                if (cardDataJsonObject.isNull("data1")) null else cardDataJsonObject.getString("data1")
            )
            cv.put(
                "data2",
                if (cardDataJsonObject.isNull("data2")) null else cardDataJsonObject.getString("data2")
            )
            cv.put(
                "data3",
                if (cardDataJsonObject.isNull("data3")) null else cardDataJsonObject.getString("data3")
            )
            cv.put(
                "data4",
                if (cardDataJsonObject.isNull("data4")) null else cardDataJsonObject.getString("data4")
            )
            cv.put(
                "data5",
                if (cardDataJsonObject.isNull("data5")) null else cardDataJsonObject.getString("data5")
            )
            cv.put("is_deleted", false)
        } catch (e: JSONException) {
            ErrorLogger.report("fail to compose cardData: ", e.message, RESTORE_TAG)
            return null
        }
        return cv
    }

    /**
     * Always returns a SpaceCategory. When every required key parses, it uses the full constructor
     * with id -1. Otherwise it logs an error and returns a fallback built by a shorter
     * constructor, with two random UUIDs and zero or empty values.
     */
    @JvmStatic
    fun composeSpaceCategory(spaceCategoryJsonData: JSONObject): SpaceCategory {
        return try {
            val spaceId = spaceCategoryJsonData.getString("space_id")
            val groupId = spaceCategoryJsonData.getString("group_id")
            val type = spaceCategoryJsonData.getInt("type")
            val name = spaceCategoryJsonData.getString("name")
            val color = spaceCategoryJsonData.getInt("color")
            val visible = spaceCategoryJsonData.getInt("visible")
            val contentsUpdateTime =
                spaceCategoryJsonData.getLong("contents_update_time")
            val isOwnedByMe = spaceCategoryJsonData.getInt("is_owned_by_me")
            val membersCount = spaceCategoryJsonData.getInt("membersCount")
            val status = spaceCategoryJsonData.getInt("status")
            val extraInfo =
                if (spaceCategoryJsonData.isNull("extra_info")) null else spaceCategoryJsonData.getString(
                    "extra_info"
                )
            val modTimestamp = spaceCategoryJsonData.getLong("mod_timestamp")
            val orderIndex = spaceCategoryJsonData.getLong("order_index")
            val categoryColor =
                spaceCategoryJsonData.getInt("category_color")
            val isDeletedForCloud =
                spaceCategoryJsonData.getInt("is_deleted_for_cloud")
            val isCloudSynced =
                spaceCategoryJsonData.getInt("is_cloud_synced")
            val isDirtyForCloud =
                spaceCategoryJsonData.getInt("is_dirty_for_cloud")
            // icon_index defaults to 1 and pin to false when absent; getBoolean for pin runs only
            // when the key is non-null.
            val iconIndex =
                if (spaceCategoryJsonData.isNull("icon_index")) 1 else spaceCategoryJsonData.getInt(
                    "icon_index"
                )
            val pin =
                !spaceCategoryJsonData.isNull("pin") && spaceCategoryJsonData.getBoolean(
                    "pin"
                )

            SpaceCategory(
                -1,
                spaceId,
                groupId,
                type,
                name,
                color,
                visible,
                contentsUpdateTime,
                isOwnedByMe,
                membersCount,
                status,
                extraInfo,
                modTimestamp,
                orderIndex,
                categoryColor,
                iconIndex,
                pin,
                isDeletedForCloud,
                isCloudSynced,
                isDirtyForCloud
            )
        } catch (e: JSONException) {
            Logger2.logError(
                RESTORE_TAG,
                "fail to compose spaceCategory: ".plus(e.message)
            )
            SpaceCategory(
                UUID.randomUUID().toString(),
                UUID.randomUUID().toString(),
                0,
                "",
                0,
                0,
                0,
                "",
                0,
                0,
                0,
                1,
                false
            )
        }
    }

    /**
     * Stores a boolean in the "common" preferences under a key name read from the backup itself.
     * Nothing happens when the name is absent. If the value is missing or not a boolean, the
     * JSONException is thrown before apply is reached, so nothing is written.
     */
    @JvmStatic
    fun restoreShowCompletedReminder(context: Context, jsonObject: JSONObject) {
        try {
            if (!jsonObject.isNull("show_completed_reminder_name")) {
                context.getSharedPreferences(
                    "common",
                    Context.MODE_PRIVATE
                ).edit().putBoolean(
                    jsonObject.getString("show_completed_reminder_name"), jsonObject.getBoolean(
                        "show_completed_reminder_value"
                    )
                ).apply()
            }
        } catch (e: JSONException) {
            ErrorLogger.report("fail to compose createForShowCompletedReminder: ", e.message, RESTORE_TAG)
        }
    }

    /**
     * Same pattern as restoreShowCompletedReminder, but writes an int sort type under the
     * backed-up key name.
     */
    @JvmStatic
    fun restoreSpaceCategorySortType(context: Context, jsonObject: JSONObject) {
        try {
            if (!jsonObject.isNull("space_sort_type_name")) {
                context.getSharedPreferences(
                    "common",
                    Context.MODE_PRIVATE
                ).edit().putInt(
                    jsonObject.getString("space_sort_type_name"),
                    jsonObject.getInt("space_sort_type_value")
                ).apply()
            }
        } catch (e: JSONException) {
            ErrorLogger.report("fail to compose spaceCategorySortType: ", e.message, RESTORE_TAG)
        }
    }

    /**
     * Rebuilds a ConditionPreset from its converted preset type and its time, then sets the order
     * index and checked state on it. Any missing key logs an error and returns a default HOURS
     * preset built with 8 and 0.
     */
    @JvmStatic
    fun composeConditionPreset(jsonObject: JSONObject): ConditionPreset {
        return try {
            val presetType = jsonObject.getInt("preset_type")
            val index = jsonObject.getLong("order_index")
            val time = jsonObject.getString("time")
            val checked = jsonObject.getBoolean("checked")
            val conditionPreset = ConditionPresetTypeConverter.toUnitType(presetType).let { type ->
                ConditionPreset(type, time)
            }
            conditionPreset.index = index
            conditionPreset.isChecked = checked
            conditionPreset
        } catch (e: JSONException) {
            Logger2.logError(RESTORE_TAG, "fail to compose conditionPreset: ".plus(e.message))
            ConditionPreset(ConditionPreset.PresetType.HOURS, 8, 0)
        }
    }

    /**
     * Returns the backed-up search_title when it is non-empty and otherwise derives one from the
     * contents array. Only non-empty texts count: type 1 keeps the last one seen, while types 2
     * and 4 each keep the first one. The result prefers type 4, then 1, then 2, and is passed
     * through Contents.getSearchTitleText. E.g. items [1:"a", 2:"b", 4:"c"] give "c", and [1:"a",
     * 2:"b"] give "a".
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun composeSearchTitle(json: JSONObject): String {
        val searchTitle = if (json.isNull("search_title")) "" else json.getString("search_title")
        if (!searchTitle.isNullOrEmpty()) return searchTitle

        var title = ""
        // A reminder without contents has no "contents" key in the backup and keeps the empty title.
        val contentsJson = json.optJSONArray("contents")
        if (contentsJson != null && contentsJson.length() >= 1) {
            var text = ""; var firstImageText = ""; var lastImageText = ""
            try {
                for (i in 0 until contentsJson.length()) {
                    val item = contentsJson.getJSONObject(i)
                    val contentText = if (item.isNull("text")) "" else item.getString("text")
                    if (!TextUtils.isEmpty(contentText)) {
                        when (item.getInt("contentsType")) {
                            1 -> text = contentText
                            2 -> if (TextUtils.isEmpty(firstImageText)) firstImageText = contentText
                            4 -> if (TextUtils.isEmpty(lastImageText)) lastImageText = contentText
                        }
                    }
                }
            } catch (e: JSONException) {
                // A malformed item abandons the whole derivation and returns the empty title, not
                // a partial one.
                ErrorLogger.report("fail to getSearchTitleMap: ", e.message, RESTORE_TAG)
                return title
            }
            title = when {
                !TextUtils.isEmpty(lastImageText) -> lastImageText
                !TextUtils.isEmpty(text) -> text
                !TextUtils.isEmpty(firstImageText) -> firstImageText
                else -> ""
            }
            if (!TextUtils.isEmpty(title)) title =
                Contents.getSearchTitleText(title)!!
        }
        return title
    }

    /**
     * Copies alert columns into cv from either the suffixed key set or the plain one. The suffixed
     * set is used only when repeat_type_<suffix> is non-null; e.g. suffix "2" checks
     * repeat_type_2. Otherwise the plain keys are read, repeat_type defaults to 0 and notify_type
     * is fixed at 0. All other keys are required, and a missing one throws JSONException to the
     * caller, possibly after some columns were already put.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun putAlertValues(json: JSONObject, suffix: String, cv: ContentValues) {
        if (json.isNull("repeat_type_$suffix")) {
            cv.put("repeat_type", if (json.isNull("repeat_type")) 0 else json.getInt("repeat_type"))
            cv.put("snooze_time", json.getLong("snooze_time"))
            cv.put("time_dismissed", json.getLong("time_dismissed"))
            cv.put("notification_time", json.getLong("notification_time"))
            cv.put("alert_type", json.getInt("alert_type"))
            cv.put("sound_type", json.getInt("sound_type"))
            cv.put("event_status", json.getInt("event_status"))
            cv.put("notify_type", 0)
        } else {
            cv.put("repeat_type", json.getInt("repeat_type_$suffix"))
            cv.put("snooze_time", json.getLong("snooze_time_$suffix"))
            cv.put("time_dismissed", json.getLong("time_dismissed_$suffix"))
            cv.put("notification_time", json.getLong("notification_time_$suffix"))
            cv.put("alert_type", json.getInt("alert_type_$suffix"))
            cv.put("sound_type", json.getInt("sound_type_$suffix"))
            cv.put("event_status", json.getInt("event_status_$suffix"))
            cv.put("notify_type", json.getInt("notify_type_$suffix"))
        }
    }
}
