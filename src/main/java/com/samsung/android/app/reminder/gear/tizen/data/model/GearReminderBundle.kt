/*
 * Converts reminder sync messages between JSON and a list of GearReminder objects, in both
 * directions. fromJSON parses an incoming message, and composeReminders turns each list entry into
 * a GearReminder by filling contents, alarm, dates and group sharing through the compose helpers
 * in that order; deleted entries shrink to uuid stubs. toJSON walks reminders and runs the extract
 * helpers on each item, then adds the message id, the sync time and, for list requests, sort
 * settings read from preferences. Several outgoing fields depend on
 * DeviceInfo.getGearVersion(context). extractMigratedEventType writes the downgraded type back
 * into each reminder before extractAlarm reads it.
 */
package com.samsung.android.app.reminder.gear.tizen.data.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.util.Pair
import app.data.GearReminder
import app.device.DeviceInfo
import app.log2.AppLogger
import reminder.data.BooleanConverter as SortTypeUtils
import app.sync.GarroVoUtils
import app.text.locale.LocaleTextUtils
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmOccasionCar
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.GroupShare
import com.samsung.android.app.reminder.model.type.Reminder
import gear.util.GearUtils
import moneta.parcel.ErrorLogger
import java.io.UnsupportedEncodingException
import java.net.URISyntaxException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GearReminderBundle(context: Context?, connectionStartTime: Long) : GearBaseBundle() {

    /**
     * Read only by the watch version checks and the shared preferences lookup in toJSON. The
     * constructors set it, and it may be null.
     */
    private var context: Context? = null

    /**
     * fromJSON appends to this list rather than replacing it, and a secondary constructor can hand
     * one in. toJSON serializes it in list order.
     */
    var reminders = ArrayList<GearReminder>()
        private set

    /** How many reminders the bundle carries. */
    @get:JvmName("reminderCount")
    val sizeOfReminders: Int
        get() = reminders.size
    /**
     * toJSON sends this as sync_time, but only for the update-indication and list-request message
     * ids.
     */
    var connectionStartTime: Long = 0
    /**
     * Holds the sync_time of the last parsed message that carried one. fromJSON leaves it
     * unchanged when the key is absent, so it stays 0 if no message ever sent it.
     */
    var requestedSyncTime: Long = 0
        private set

    /**
     * Emitted as hasUnsyncedItem only when messageId is exactly reminder-list-req.
     * setHasUnsyncedItem is its only writer.
     */
    private var mHasUnsyncedItem: Boolean = false


    /**
     * Attaches the alarm that event_type calls for: a time alarm, a place alarm or a car-occasion
     * alarm. event_type is required. Any other value, or a missing item block, leaves the reminder
     * with no alarm. Snooze, dismissed and notification times are copied from gearReminder, so
     * composeReminders has to set them before calling this.
     */
    private fun composeAlarm(jsonItem: JSONObject, gearReminder: GearReminder) {
        val eventType = jsonItem.getInt("event_type")
        var reminder: Reminder

        when (eventType) {
            // Types 1, 4 and 7 all carry their data under "alarm_items". A missing block leaves the
            // reminder without a time alarm, and gear_alarm_id, repeat_type and time_to_alarm are
            // required inside it.
            1, 4, 7 -> if (jsonItem.has("alarm_items")) {
                val alarmObj = jsonItem.getJSONObject("alarm_items")
                gearReminder.gearAlarmId = alarmObj.getInt("gear_alarm_id")
                reminder = gearReminder.reminder
                // alert_type falls back to -1 and repeat_weekdays falls back to 0 when absent.
                val alarmTime = AlarmTime(-1, reminder.uuid, alarmObj.getInt("repeat_type"), alarmObj.optInt("alert_type", -1), alarmObj.getLong("time_to_alarm"), alarmObj.optInt("repeat_weekdays"), 0)
                // Repeat types 1 to 4 get an RRULE rebuilt by makeRRule from the repeat type,
                // remind time and weekday mask. A repeat type outside 1 to 5 gets no
                // setRRuleAndRepeatType call at all.
                when (alarmTime.repeatType) {
                    1, 2, 3, 4 -> alarmTime.setRRuleAndRepeatType(AlarmTimeUtils.makeRRule(alarmTime.repeatType, alarmTime.remindTime, alarmTime.repeatWeekdays))
                    // Type 5 takes the RRULE as sent. An empty string or a missing key falls back
                    // to a one-time alarm.
                    5 ->
                        if (alarmObj.has("rrule") && alarmObj.getString("rrule").isNotEmpty()) {
                            val rruleStr = alarmObj.getString("rrule")
                            if (rruleStr.isNotEmpty()) {
                                alarmTime.setRRuleAndRepeatType(rruleStr)
                            }
                        } else {
                            AppLogger.logError(TAG, "REPEAT_TIME_RRULE but RRULE is empty: set to REPEAT_ONCE")
                            alarmTime.setRRuleAndRepeatType(null)
                        }
                }
                alarmTime.snoozeTime = gearReminder.snoozeTime
                alarmTime.dismissedTime = gearReminder.dismissedTime
                alarmTime.notificationTime = gearReminder.notificationTime
                reminder.alarmTime = alarmTime
            }
            // Place alarms require transition, latitude, longitude, geofence_id and repeat_type.
            // The text fields default to empty strings and the during-window bounds default to -1
            // when absent.
            2, 5 -> if (jsonItem.has("location_items")) {
                val alarmObj = jsonItem.getJSONObject("location_items")
                val alarmPlace = AlarmPlace(-1, gearReminder.reminder.uuid, alarmObj.getInt("repeat_type"), alarmObj.optInt("alert_type", -1), alarmObj.getInt("transition"), alarmObj.optInt("prev_transition_type"), alarmObj.getDouble("latitude"), alarmObj.getDouble("longitude"), alarmObj.optString("address"), alarmObj.optString("locality"), alarmObj.getInt("geofence_id"), alarmObj.optString("poi"), 0, null,
                        alarmObj.optLong("during_option_start_time", -1), alarmObj.optLong("during_option_end_time", -1)
                )
                alarmPlace.snoozeTime = gearReminder.snoozeTime
                alarmPlace.dismissedTime = gearReminder.dismissedTime
                alarmPlace.notificationTime = gearReminder.notificationTime
                gearReminder.reminder.alarmPlace = alarmPlace
            }
            // Car-occasion alarms require the three occasion type fields and repeat_type. The name
            // and info strings default to empty and the window bounds default to -1.
            3, 6 -> if (jsonItem.has("occasion_car_items")) {
                val alarmObj = jsonItem.getJSONObject("occasion_car_items")
                val alarmOccasionCar = AlarmOccasionCar(-1, gearReminder.reminder.uuid, alarmObj.getInt("repeat_type"),
                        alarmObj.optInt("alert_type", -1), null, alarmObj.getInt("occasion_type"), alarmObj.getInt("occasion_event_type"), alarmObj.getInt("occasion_event_repeat_type"), 0
                        , 0, alarmObj.optString("occasion_name"), alarmObj.optString("occasion_info1"), alarmObj.optString("occasion_info2"), alarmObj.optString("occasion_info3"),
                        alarmObj.optLong("during_option_start_time", -1), alarmObj.optLong("during_option_end_time", -1)
                )
                alarmOccasionCar.snoozeTime = gearReminder.snoozeTime
                alarmOccasionCar.dismissedTime = gearReminder.dismissedTime
                alarmOccasionCar.notificationTime = gearReminder.notificationTime
                gearReminder.reminder.alarmOccasion = alarmOccasionCar
            }
        }
    }

    /**
     * Rebuilds the reminder's content list: one type-1 entry for the title, then one type-2 entry
     * per check_list element in array order. The new list replaces reminder.contents entirely. A
     * non-empty url adds a web card, and a positive app_card_type adds an app card.
     */
    private fun composeContents(jsonItem: JSONObject, gearReminder: GearReminder) {
        val contentsList = ArrayList<Contents>()
        val reminder = gearReminder.reminder
        val item = Contents(reminder.uuid, 1)
        var title: String? = null
        // A title that cannot be read is logged and left as null text. It does not fail the whole
        // item.
        if (jsonItem.has("title")) {
            title = try {
                jsonItem.getString("title")
            } catch (e: JSONException) {
                AppLogger.logError("Gear-GearUtils", "getJSonObjectField: JSon parsing fail - toJSON: e:$e")
                null
            }
        }
        // Titles are capped at 512 characters, so a 600-character title keeps only its first 512.
        if (title != null && title.length > 512) {
            title = title.substring(0, 512)
        }
        item.text = title
        contentsList.add(item)
        // Each check_list element must carry check_item and text_item. Otherwise the JSONException
        // propagates out through composeReminders and fromJSON.
        if (jsonItem.has("check_list")) {
            val itemList = jsonItem.getJSONArray("check_list")
            for (i in 0 until itemList.length()) {
                val contents = Contents(reminder.uuid, 2)
                val checkItemObj = itemList.getJSONObject(i)
                val check_item = checkItemObj.getBoolean("check_item")
                contents.text = checkItemObj.getString("text_item")
                contents.isChecked = check_item
                contentsList.add(contents)
            }
        }
        reminder.contents = contentsList
        // optString yields an empty string when url is absent, so in that case no web card is
        // created.
        val urlString: String = jsonItem.optString("url")
        if (urlString != null && urlString.isNotEmpty()) { // create web card
            val uri = Uri.parse(urlString)
            val data3 = Intent(Intent.ACTION_VIEW, uri)
            val data1: String = jsonItem.optString("web_title")
            val data2: String = jsonItem.optString("web_description")
            val data4: String = jsonItem.optString("web_thumbnail_path")

            // The web card keeps an ACTION_VIEW intent for the URL in its third data slot.
            // extractCard later recovers the URL from the data of that slot's intent.
            reminder.webCardData = CardData(
                    -1, reminder.uuid, 7, data1, data2, data3, data4)
        }
        // optInt returns 0 for a missing app_card_type, so only positive card types produce an app
        // card.
        val cardType = jsonItem.optInt("app_card_type")
        if (cardType > 0) {
            val data1 = jsonItem.optString("app_card_info_1")
            val data2 = jsonItem.optString("app_card_info_2")
            val info3 = jsonItem.optString("app_card_info_3")
            val data4 = jsonItem.optString("app_card_content_intent")
            // Arguments are positional: the content intent goes into the third data slot and
            // app_card_info_3 into the fourth. extractCard reads them back from those same slots.
            reminder.cardData = CardData(-1, reminder.uuid, cardType, data1, data2, data4, info3)
        }
    }

    /**
     * Sets reminder.dates only when dates_items is present. Inside that block, dates_start_time is
     * required.
     */
    private fun composeDates(jsonItem: JSONObject, gearReminder: GearReminder) {
        if (!jsonItem.has("dates_items")) {
            return
        }
        val allDayObj = jsonItem.getJSONObject("dates_items")
        // The end time comes from dates_end_time, falling back to dates_start_time when absent.
        // is_all_day defaults to true when absent.
        val dates = Dates(-1, gearReminder.reminder.uuid, allDayObj.getLong("dates_start_time"), allDayObj.optLong("dates_end_time", allDayObj.getLong("dates_start_time")), allDayObj.optBoolean("is_all_day", true))
        gearReminder.reminder.dates = dates
    }

    /**
     * Used for outgoing bundles. The init block has already stored context and
     * connectionStartTime; this body then keeps messageId and the given list as passed.
     */
    constructor(context: Context?, messageId: String?, connectionStartTime: Long, reminders: ArrayList<GearReminder>) : this(context, connectionStartTime) {
        this.messageId = messageId
        this.reminders = reminders
        this.context = context
    }

    /**
     * Builds a bundle with no context and a connection start of 0. messageId stays unset here, and
     * toJSON dereferences it with !!, so it must be assigned first.
     */
    constructor(reminders: ArrayList<GearReminder>) : this(null, 0) {
        this.reminders = reminders
    }

    /**
     * Runs for every constructor, before any secondary constructor body, and stores the primary
     * arguments.
     */
    init {
        this.connectionStartTime = connectionStartTime
        this.context = context
    }

    /**
     * Copies group sharing data only when group_id is non-empty. A group without space_id gets
     * groupId alone. spaceId and a GroupShare holding the creator and modifier names are set only
     * when both ids are present.
     */
    private fun composeGroupShareData(jsonItem: JSONObject, gearReminder: GearReminder) {
        val groupId: String? = GearUtils.getJsonField("group_id", jsonItem)
        if (groupId == null || groupId.isEmpty()) {
            return
        }

        val reminder = gearReminder.reminder
        reminder.groupId = groupId
        val spaceId: String? = GearUtils.getJsonField("space_id", jsonItem)
        if (spaceId == null || spaceId.isEmpty()) {
            return
        }
        reminder.spaceId = spaceId

        val groupShare = GroupShare(-1, reminder.uuid)
        groupShare.creatorName = GearUtils.getJsonField("group_item_creator_name", jsonItem)
        groupShare.modifierName = GearUtils.getJsonField("group_item_modifier_name", jsonItem)
        reminder.groupShare = groupShare
    }

    /**
     * Accepts either raw JSON text or an already parsed JSONObject. Anything else, including null,
     * is logged and ignored, and a malformed string throws from the JSONObject constructor. For a
     * message with list, sync_time 100 and msgId m, the list entries are appended to reminders,
     * requestedSyncTime becomes 100 and messageId becomes m. Absent keys leave the current values
     * untouched.
     */
    override fun fromJSON(json: Any?) {
        val jtm = when (json) {
            is String -> JSONObject(json)
            is JSONObject -> json
            else -> {
                AppLogger.logWarn(TAG, "[fromJSON] failed")
                return
            }
        }

        if (jtm.has("list")) {
            composeReminders(jtm)
        }

        if (jtm.has("sync_time")) {
            requestedSyncTime = jtm.getLong("sync_time")
        }
        if (jtm.has("msgId")) {
            messageId = jtm.getString("msgId")
        }
    }

    /**
     * Scans the list in order and returns the first reminder whose uuid matches exactly, or null
     * when none does.
     */
    fun getReminder(uuid: String): GearReminder? {
        for (item in reminders) {
            if (item.reminder.uuid == uuid) {
                return item
            }
        }
        return null
    }

    fun getSizeOfReminders(): Int {
        return reminders.size
    }

    /**
     * Collects the non-empty uuids in list order. It returns null rather than an empty list when
     * there are none, for example when the only reminder has an empty uuid.
     */
    fun getUuids(): ArrayList<String>? {
        var uuids: ArrayList<String>? = null
        for (item in reminders) {
            val uuid = item.reminder.uuid
            if (uuid.length > 0) {
                if (uuids == null) {
                    uuids = ArrayList()
                }
                uuids.add(uuid)
            }
        }
        return uuids
    }

    /**
     * Returns false when no reminder has that uuid; otherwise returns whether the first match was
     * removed.
     */
    fun removeReminder(uuid: String): Boolean {
        return removeReminder(getReminder(uuid))
    }

    /**
     * Removes the first element equal to the given reminder. A null argument returns false and
     * leaves the list untouched.
     */
    fun removeReminder(reminder: GearReminder?): Boolean {
        return if (reminder == null) {
            false
        } else reminders.remove(reminder)
    }

    fun setHasUnsyncedItem(hasUnsyncedItem: Boolean) {
        mHasUnsyncedItem = hasUnsyncedItem
    }

    /**
     * Turns each list entry into a GearReminder and appends it to reminders. Every entry needs
     * uuid and is_deleted. A live entry also needs item_status, created_time, modified_time,
     * event_status, item_color and attached. A missing required key stops the rest of the parse
     * with a JSONException, and entries already appended stay in the list.
     */
    private fun composeReminders(jtm: JSONObject) {
        val list = jtm.getJSONArray("list")
        for (i in 0 until list.length()) {
            val item = list.getJSONObject(i)
            val uuid: String = item.getString("uuid")
            val isDeleted = item.getBoolean("is_deleted")

            if (isDeleted == false) {
                val gearReminder = GearReminder()
                val reminder = gearReminder.reminder
                // A non-empty uuid marks an update to a known reminder. An empty one marks a new
                // item, which gets a fresh random UUID and keeps temp_repeat_id when it is sent.
                if (uuid != null && uuid.isNotEmpty()) { // For Update item
                    reminder.uuid = uuid
                    gearReminder.isNew = false
                } else { // For Add item
                    reminder.uuid = UUID.randomUUID().toString()
                    gearReminder.isNew = true
                    if (item.has("temp_repeat_id")) {
                        gearReminder.tempRepeatId = item.getInt("temp_repeat_id")
                    }
                }
                reminder.itemStatus = item.getInt("item_status")
                reminder.createdTime = item.getLong("created_time")
                reminder.modifiedTime = item.getLong("modified_time")
                // These three times default to 0. They must be set before composeAlarm, which
                // copies them onto the alarm it builds.
                gearReminder.dismissedTime = item.optLong("time_dismissed")
                gearReminder.notificationTime = item.optLong("notification_time")
                gearReminder.snoozeTime = item.optLong("snooze_time")
                composeContents(item, gearReminder)
                composeAlarm(item, gearReminder)
                composeDates(item, gearReminder)
                composeGroupShareData(item, gearReminder)
                // Runs after composeAlarm so the status lands on the alarm just built. When there
                // is no alarm, the status is dropped.
                val eventStatus = item.getInt("event_status")
                reminder.alarm?.eventStatus = eventStatus
                reminder.itemColor = transferItemColor(item.getString("item_color"))

                //attached files
                if (item.getInt("attached") == 1) {
                    if (item.has("image_list")) {
                        val imageArray = item.getJSONArray("image_list")
                        setImageList(gearReminder, imageArray)
                    }
                }
                gearReminder.isDeletedForGear = isDeleted
                var watchUid: String? = null
                // watchUid is assigned only from a non-empty string. A parse failure is logged and
                // treated as if the key were absent.
                if (item.has("watch_uid")) {
                    watchUid = try {
                        item.getString("watch_uid")
                    } catch (e: JSONException) {
                        AppLogger.logError("Gear-GearUtils", "getJSonObjectField: JSon parsing fail - toJSON: e:$e")
                        null
                    }
                }
                if (watchUid != null && watchUid.isNotEmpty()) {
                    gearReminder.watchUid = watchUid
                }
                reminders.add(gearReminder)
            } else {
                // Deletion stubs are marked needDelete and kept only when they carry a uuid. A
                // deleted entry with an empty uuid is dropped.
                val gearReminder = GearReminder()
                if (uuid != null && uuid.isNotEmpty()) {
                    gearReminder.isDeletedForGear = isDeleted
                    gearReminder.needDelete = true
                    val reminder = gearReminder.reminder
                    reminder.uuid = uuid
                    reminder.modifiedTime = item.getLong("modified_time")
                    reminders.add(gearReminder)
                }
            }
        }
    }

    /**
     * Dispatches on reminder.eventType, which extractMigratedEventType has already rewritten
     * inside toJSON. A type downgraded to 0 therefore writes no alarm block.
     */
    private fun extractAlarm(gearReminder: GearReminder, jsonItem: JSONObject) {
        val reminder = gearReminder.reminder
        val eventType: Int = reminder.eventType
        when (eventType) {
            4, 1, 7 -> extractAlarmTime(gearReminder, jsonItem)
            2, 5 -> extractAlarmPlace(gearReminder, jsonItem)
            3, 6 -> extractAlarmOccasionCar(gearReminder, jsonItem)
        }
    }

    /**
     * Writes occasion_car_items only for occasion type 1. Any other occasion type is logged, and
     * the item goes out with neither an alarm block nor alert_type.
     */
    private fun extractAlarmOccasionCar(gearReminder: GearReminder, jsonItem: JSONObject) {
        val alarm = gearReminder.reminder.alarm
        if ((alarm as AlarmOccasion).occasionType != 1) {
            AppLogger.logError(TAG, "extractAlarmOccasionCar: occasionType error " + alarm.alarmType + " / " + alarm.occasionType)
            return
        }
        val alarmCar = alarm as AlarmOccasionCar
        val alarmObj = JSONObject()
        alarmObj.put("occasion_type", alarmCar.occasionType)
        alarmObj.put("occasion_event_type", alarmCar.occasionEventType)
        alarmObj.put("occasion_event_repeat_type", alarmCar.occasionEventRepeatType)
        alarmObj.put("occasion_name", alarmCar.occasionName)
        alarmObj.put("occasion_info1", alarmCar.occasionInfo1)
        alarmObj.put("occasion_info2", alarmCar.occasionInfo2)
        alarmObj.put("occasion_info3", alarmCar.occasionInfo3)
        alarmObj.put("during_option_start_time", alarmCar.duringOptionStartTime)
        alarmObj.put("during_option_end_time", alarmCar.duringOptionEndTime)
        alarmObj.put("repeat_type", alarmCar.repeatType)
        jsonItem.put("alert_type", alarmCar.alertType)
        jsonItem.put("occasion_car_items", alarmObj)
    }

    private fun extractAlarmPlace(gearReminder: GearReminder, jsonItem: JSONObject) {
        val alarm = gearReminder.reminder.alarm as AlarmPlace

        val alarmObj = JSONObject()
        // Only transition types 1 and 2 pass through unchanged. Any other value, such as 3, is
        // sent as 0.
        when (alarm.transitionType) {
            1 -> alarmObj.put("transition", 1)
            2 -> alarmObj.put("transition", 2)
            else -> alarmObj.put("transition", 0)
        }
        alarmObj.put("prev_transition_type", alarm.prevTransitionType)
        alarmObj.put("latitude", alarm.latitude)
        alarmObj.put("longitude", alarm.longitude)
        alarmObj.put("address", alarm.address)
        alarmObj.put("locality", alarm.locality)
        alarmObj.put("geofence_id", alarm.geofenceId)
        alarmObj.put("poi", alarm.placeOfInterest)
        alarmObj.put("type", alarm.unifiedProfileType)
        alarmObj.put("during_option_start_time", alarm.duringOptionStartTime)
        alarmObj.put("during_option_end_time", alarm.duringOptionEndTime)
        alarmObj.put("repeat_type", alarm.repeatType)
        jsonItem.put("alert_type", alarm.alertType)
        jsonItem.put("location_items", alarmObj)
    }

    /**
     * Writes alarm_items for a time alarm. With no alarm, time_to_alarm is 0, repeat_type starts
     * at 0 and alert_type falls back to 16. When the UTC RRULE is not blank and makeLegacyRepeat
     * maps it to a pair, the first value replaces the repeat type and the second is offered as the
     * weekday mask.
     */
    private fun extractAlarmTime(gearReminder: GearReminder, jsonItem: JSONObject) {
        val reminder = gearReminder.reminder
        val alarmObj = JSONObject()
        alarmObj.put("gear_alarm_id", gearReminder.gearAlarmId)
        alarmObj.put("time_to_alarm", reminder.alarmTime?.remindTime ?: 0L)
        var alarmRepeatType: Int = reminder.alarm?.repeatType ?: 0
        val rruleStr: String? = gearReminder.getRruleInUtc()
        if (!LocaleTextUtils.isBlankText(rruleStr)) {
            var legacyRepeat: Pair<Int, Int>? = AlarmTimeUtils.makeLegacyRepeat(rruleStr, reminder.alarmTime?.remindTime ?: 0L)
            if (legacyRepeat != null) {
                alarmRepeatType = legacyRepeat.first
                extractRepeatWeekdays(alarmObj, alarmRepeatType, legacyRepeat.second)

            }
        }

        alarmObj.put("repeat_type", alarmRepeatType)
        // Only watches reporting version 3 or later receive the RRULE itself. Older ones get only
        // repeat_type and any repeat_weekdays.
        if (DeviceInfo.getGearVersion(context) >= 3) {
            alarmObj.put("rrule", gearReminder.getRruleInUtc())
        }
        jsonItem.put("alert_type", reminder.alarm?.alertType ?: 16)
        jsonItem.put("alarm_items", alarmObj)
    }

    /**
     * Adds dates_items only when the reminder has dates; otherwise the key is omitted.
     */
    private fun extractAllDay(gearReminder: GearReminder, jsonItem: JSONObject) {
        val dates = gearReminder.reminder.dates ?: return
        val datesObj = JSONObject()
        datesObj.put("dates_start_time", dates.startTime)
        datesObj.put("dates_end_time", dates.endTime)
        datesObj.put("is_all_day", dates.allDay)

        jsonItem.put("dates_items", datesObj)
    }

    /**
     * Besides the attachment flag and image list, this call also writes is_deleted from needDelete
     * and all card fields. toJSON emits those fields only through here.
     */
    private fun extractAttachedFile(gearReminder: GearReminder, jsonItem: JSONObject) {
        val isExistImage: Int = if (gearReminder.attachedFileNames.size > 0) 1 else 0
        jsonItem.put("attached", isExistImage)
        jsonItem.put("is_deleted", gearReminder.needDelete)
        extractCard(jsonItem, gearReminder)
        if (isExistImage == 1) {
            jsonItem.put("image_list", getImageNames(gearReminder.attachedFileNames))
        }
    }

    /**
     * Writes web card and app card fields for whichever cards exist. The web URL comes from the
     * data of the intent parsed from the third data slot. If parsing fails, the URL is left out,
     * but title, description and thumbnail are still written when non-empty.
     */
    private fun extractCard(jsonItem: JSONObject, gearReminder: GearReminder) {
        val webCard = gearReminder.reminder.webCardData
        if (webCard != null) {
            val webIntent = webCard.data3
            try {
                val intent = Intent.parseUri(webIntent, 0)
                val imageUri = intent.data
                if (imageUri != null) {
                    jsonItem.put("url", imageUri.toString())
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
            val title = webCard.data1
            if (title != null && title.isNotEmpty()) {
                jsonItem.put("web_title", webCard.data1)
            }
            val discription = webCard.data2
            if (discription != null && discription.isNotEmpty()) {
                jsonItem.put("web_description", webCard.data2)
            }
            val thumbnail = webCard.data4
            if (thumbnail != null && thumbnail.isNotEmpty()) {
                jsonItem.put("web_thumbnail_path", webCard.data4)
            }
        }
        val appCard = gearReminder.reminder.cardData
        if (appCard != null) {
            jsonItem.put("app_card_type", appCard.cardType)
            val contentIntent = appCard.data3
            if (contentIntent != null && contentIntent.isNotEmpty()) {
                jsonItem.put("app_card_content_intent", contentIntent)
            }
            jsonItem.put("app_card_info_1", appCard.data1)
            jsonItem.put("app_card_info_2", appCard.data2)
            // Card types 3 to 6 always send a fixed thumbnail name. Any other type sends the
            // stored fourth slot, and only when it is non-empty.
            when (appCard.cardType) {
                3 -> jsonItem.put("app_card_info_3", "appcard_thumbnail_message")
                4 -> jsonItem.put("app_card_info_3", "appcard_thumbnail_phone")
                5 -> jsonItem.put("app_card_info_3", "appcard_thumbnail_notes")
                6 -> jsonItem.put("app_card_info_3", "appcard_thumbnail_radio")
                else -> {
                    val thumbnail = appCard.data4
                    if (thumbnail != null && thumbnail.isNotEmpty()) {
                        jsonItem.put("app_card_info_3", appCard.data4)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds title, text and check_list from the content entries. A type-4 entry always sets the
     * title. A type-1 entry sets the title only while it is still empty, and it also writes text,
     * so the last type-1 entry wins for text. For entries type 1 Buy then type 4 Shop, the title
     * is Shop and the text is Buy. For type 4 empty then type 1 Buy, the title is Buy.
     */
    private fun extractContents(jsonItem: JSONObject, gearReminder: GearReminder) {
        val contentList = gearReminder.reminder.contents
        val itemListArray = JSONArray()
        if (contentList != null) {
            var title: String? = ""
            for (content in contentList) {
                when (content.contentsType) {
                    1 -> {
                        val text = content.text
                        if (title == null || title.isEmpty()) {
                            title = text
                        }
                        jsonItem.put("text", text)
                    }
                    4 -> title = content.text
                    2 -> {
                        val checkListObj = JSONObject()
                        checkListObj.put("text_item", content.text)
                        checkListObj.put("check_item", content.isChecked)
                        itemListArray.put(checkListObj)
                    }
                }
            }
            // title is written only when the content list exists. It starts as an empty string, so
            // it stays empty when no entry supplies one.
            jsonItem.put("title", title)
        }
        // check_list is omitted entirely when there are no checklist entries.
        if (itemListArray.length() > 0) {
            jsonItem.put("check_list", itemListArray)
        }
    }

    /**
     * Writes event_type, downgraded to what the watch version supports, and stores the result back
     * into reminder.eventType, which extractAlarm then reads. A reminder without an alarm is sent
     * as type 0.
     */
    fun extractMigratedEventType(gearReminder: GearReminder, jsonItem: JSONObject) {
        val reminder = gearReminder.reminder
        val alarm = reminder.alarm
        if (alarm == null) {
            jsonItem.put("event_type", 0)
            return
        }
        // Event types are mapped down according to the connected watch's version
        var eventType = reminder.eventType
        when (eventType) {
            // On watches below version 3, types 4 and 7 become 1 when the repeat type is below 5,
            // or is 5 with an RRULE that has a legacy form. Otherwise they become 0 and no alarm
            // is sent. Version 3 and later keep them as they are.
            4, 7 -> {
                val alarmTime = alarm as AlarmTime
                if (DeviceInfo.getGearVersion(context) < 3) {
                    val repeatType = alarmTime.repeatType
                    eventType = if (repeatType < 5
                            || repeatType == 5
                            && AlarmTimeUtils.isSupportLegacyRepeat(alarmTime.rrule)) {
                        1
                    } else {
                        AppLogger.logWarn(TAG, "extractMigratedEventType: TYPE_TIME_RRULE to TYPE_NONE")
                        0
                    }
                }
            }
            // Types 5 and 6 keep their value only on version 2 or later with a non-empty during
            // window. Otherwise they fall back to 2 and 3. Bounds that are both -1, the parse
            // defaults, count as equal and so fall back.
            5 -> eventType = if (DeviceInfo.getGearVersion(context) < 2 || alarm.duringOptionStartTime == alarm.duringOptionEndTime) {
                2
            } else {
                5
            }
            6 -> eventType = if (DeviceInfo.getGearVersion(context) < 2 || alarm.duringOptionStartTime == alarm.duringOptionEndTime) {
                3
            } else {
                6
            }
        }
        reminder.eventType = eventType
        jsonItem.put("event_type", eventType)
    }

    /**
     * Sent only to watches of version 2 or later. Creator and modifier names are empty strings
     * when the reminder has no GroupShare.
     */
    private fun extractGroupInfo(jsonItem: JSONObject, gearReminder: GearReminder) {
        jsonItem.put("group_id", gearReminder.reminder.groupId)
        jsonItem.put("space_id", gearReminder.reminder.spaceId)

        val groupShare = gearReminder.reminder.groupShare
        jsonItem.put("group_item_creator_name", if (groupShare != null) groupShare.creatorName else "")
        jsonItem.put("group_item_modifier_name", if (groupShare != null) groupShare.modifierName else "")
        jsonItem.put("group_item_synced", gearReminder.reminder.isGroupSynced())
    }

    /**
     * item_color goes through transferItemColor, while item_color_index carries the raw value.
     * event_status is 0 when the reminder has no alarm.
     */
    private fun extractReminder(gearReminder: GearReminder, jsonItem: JSONObject) {
        jsonItem.put("item_status", gearReminder.reminder.itemStatus)
        jsonItem.put("created_time", gearReminder.reminder.createdTime)
        jsonItem.put("modified_time", gearReminder.reminder.modifiedTime)
        jsonItem.put("event_status", gearReminder.reminder.alarm?.eventStatus ?: 0)
        jsonItem.put("time_dismissed", gearReminder.dismissedTime)
        jsonItem.put("notification_time", gearReminder.notificationTime)
        jsonItem.put("snooze_time", gearReminder.snoozeTime)
        jsonItem.put("item_color", transferItemColor(gearReminder.reminder.itemColor))
        jsonItem.put("item_color_index", gearReminder.reminder.itemColor)
        extractContents(jsonItem, gearReminder)
        if (DeviceInfo.getGearVersion(context) >= 2) {
            extractGroupInfo(jsonItem, gearReminder)
        }
    }

    // Weekdays are only sent for weekly repeats covering more than one day
    private fun extractRepeatWeekdays(alarmObj: JSONObject?, alarmRepeatType: Int, repeatWeekdays: Int) {
        if (alarmRepeatType != 2) {
            return
        }
        // getWeekdaysCount counts the days set in the mask. With a single day, the key is omitted
        // and only an info line is logged.
        val count = AlarmTimeUtils.getWeekdaysCount(repeatWeekdays)
        if (count > 1) {
            alarmObj!!.put("repeat_weekdays", repeatWeekdays)
            return
        }
        AppLogger.logInfo(TAG, "extractRepeatWeekdays: Send empty weekdays for single event compatibility")
    }

    /**
     * URL-encodes each file name as UTF-8 into an object with a name key, mirroring the decoding
     * in setImageList. If encoding fails, the raw name is sent instead.
     */
    private fun getImageNames(imageNameList: List<String>): JSONArray {
        val imageArray = JSONArray()
        var fileName = ""
        for (image in imageNameList) {
            fileName = image

            val imgObj = JSONObject()
            try {
                fileName = URLEncoder.encode(fileName, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                AppLogger.logError(TAG, "[getImageNames] Encoding fail e: $e")
            }
            imgObj.put("name", fileName)
            imageArray.put(imgObj)
        }
        return imageArray
    }

    /**
     * Decodes each image name and replaces reminder.attachedFileList with one AttachedFile per
     * name. A decoding failure stops the loop, keeping only the names decoded before it. Each file
     * is marked external with an empty path, and its order is its position, so three names get
     * orders 0, 1 and 2.
     */
    private fun setImageList(gearReminder: GearReminder, imageListArray: JSONArray) {
        val attachedFileNames = ArrayList<String>()
        for (j in 0 until imageListArray.length()) {
            val obj = imageListArray.getJSONObject(j)
            var fileName = obj.getString("name")
            try {
                fileName = URLDecoder.decode(fileName, "UTF-8")
            } catch (ex: UnsupportedEncodingException) {
                ErrorLogger.logError("encodeFileToString: e :", ex.message, TAG)
                break
            }
            attachedFileNames.add(fileName)
        }
        var order: Int = 0
        val reminder = gearReminder.reminder
        val isExternalStorage = true
        val filePath = ""
        val attachedFileList = ArrayList<AttachedFile>()
        for (fileName in attachedFileNames) {
            val attachedFile = AttachedFile(-1, reminder.uuid, fileName, isExternalStorage, filePath, 8, order)
            order++
            attachedFileList.add(attachedFile)
        }
        reminder.attachedFileList = attachedFileList
    }

    /**
     * Serializes every reminder in list order, then adds message-level fields. For each item the
     * uuid goes in first, and extractMigratedEventType must precede extractAlarm because it
     * rewrites the type extractAlarm dispatches on. messageId must be non-null, and for
     * reminder-list-req context must be non-null too. A JSONException is logged, and the object
     * built so far is returned.
     */
    override fun toJSON(): Any {
        AppLogger.logInfo(TAG, "GearReminderBundle: toJSON: ${getSizeOfReminders()}")
        val jsonObject = JSONObject()

        try {
            val itemListArray = JSONArray()
            for (gearReminder in reminders) {
                val jsonItem = JSONObject()
                jsonItem.put("uuid", gearReminder.reminder.uuid)   // for update/delete item by uuid
                extractMigratedEventType(gearReminder, jsonItem)
                extractReminder(gearReminder, jsonItem)
                extractAlarm(gearReminder, jsonItem)
                extractAllDay(gearReminder, jsonItem)
                extractAttachedFile(gearReminder, jsonItem)
                if (gearReminder.watchUid != null && !gearReminder.watchUid!!.isEmpty()) {
                    jsonItem.put("watch_uid", gearReminder.watchUid)
                }
                itemListArray.put(jsonItem)
            }
            jsonObject.put("msgId", transferMessageId(messageId!!))
            // The list request, matched ignoring case, also carries sort settings from the common
            // preferences. The stored type defaults to 4, types 2 and 3 are mapped to 0 and 1, and
            // anything isValidSortingType rejects becomes 4. A stored 3, for example, is mapped to
            // 1 first and then checked.
            if (messageId.equals("reminder-list-req", true)) {
                val context = context!!
                val commonPref = GarroVoUtils.getCommonPreferences(context)
                var sortingType: Int = commonPref.getInt("sortingType", 4)
                when (sortingType) {
                    2 -> sortingType = 0
                    3 -> sortingType = 1
                }
                if (!SortTypeUtils.isValidSortingType(sortingType)) {
                    sortingType = 4
                }
                jsonObject.put("sort", sortingType)
                // Types 4 and 5 also send prev_sort, which defaults to 0 when it is missing or
                // invalid. Type 5 adds a fixed sorting_sequence as well.
                if (sortingType == 4 || sortingType == 5) {
                    var preSortingType = commonPref.getInt("preSortingType", 0)
                    if (!SortTypeUtils.isValidSortingType(preSortingType)) {
                        preSortingType = 0
                    }
                    jsonObject.put("prev_sort", preSortingType)
                }
                if (sortingType == 5) {
                    jsonObject.put("sorting_sequence", "1,6,3,4,2,7,5,0")
                }
            }

            val id: String = messageId!!
            AppLogger.logInfo("Gear-GearUtils", "needSetLastSyncTime: messageId $id")
            // sync_time goes out only for these three message ids, matched exactly, unlike the
            // case-insensitive check above. hasUnsyncedItem likewise needs an exact match.
            when (id) {
                "reminder-mobile-update-ind", "reminder-gear-update-ind", "reminder-list-req" ->
                    jsonObject.put("sync_time", connectionStartTime)
            }
            if ("reminder-list-req" == messageId) {
                jsonObject.put("hasUnsyncedItem", mHasUnsyncedItem)
            }

            // list is omitted when the bundle holds no reminders.
            if (itemListArray.length() > 0) {
                jsonObject.put("list", itemListArray)
            }
        } catch (e: JSONException) {
            AppLogger.logError(TAG, "JSON parsing fail - toJSON: e:$e")
        }

        return jsonObject
    }

    companion object {

        private const val TAG = "Gear-GearReminderBundle"
    }

}
