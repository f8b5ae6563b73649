/*
 * Carries one reminder notification event between phone and watch. Constructors fill either an
 * event status or a user action, optionally with a recurrence rule and next alarm time. fromJSON
 * reads the UUIDs and action the watch sends, and toJSON writes the reply. Which keys that reply
 * holds depends on the fields that are set and on the watch version reported by DeviceInfo.
 */
package com.samsung.android.app.reminder.gear.tizen.data.model

import appcontext.AppContextHolder
import app.device.DeviceInfo
import app.log2.Logger2
import gear.util.GearUtils
import gear.util.GearJson
import org.json.JSONException
import org.json.JSONObject

open class GearNotificationBundle : GearBaseBundle {
    constructor() {}
    /**
     * Leaves notiAction null, so toJSON sends event_status instead of an action.
     */
    constructor(messageId: String?, uuid: String?, eventStatus: Int) {
        this.messageId = messageId
        reminderUuid = uuid
        this.eventStatus = eventStatus
    }

    constructor(
        messageId: String?,
        uuid: String?,
        eventStatus: Int,
        rRule: String?,
        remindTime: Long
    ) : this(messageId, uuid, eventStatus) {
        this.rRule = rRule
        nextToAlarm = remindTime
    }

    /**
     * Leaves eventStatus at 0. toJSON ignores it anyway, because a non-null notiAction takes
     * precedence.
     */
    constructor(messageId: String?, uuid: String?, action: String?, itemStatus: Int) {
        this.messageId = messageId
        reminderUuid = uuid
        notiAction = action
        this.itemStatus = itemStatus
    }

    constructor(
        messageId: String?,
        uuid: String?,
        action: String?,
        itemStatus: Int,
        rRule: String?,
        remindTime: Long
    ) : this(messageId, uuid, action, itemStatus) {
        this.rRule = rRule
        nextToAlarm = remindTime
    }

    /**
     * Filled only by fromJSON and never cleared, so repeated fromJSON calls on one instance keep
     * appending.
     */
    var reminderUuids = ArrayList<String>()
    var reminderUuid: String? = null
    private var eventStatus = 0
    private var rRule: String? = null
    private var nextToAlarm: Long = 0
    var notiAction: String? = null
    private var itemStatus = 0

    @Throws(JSONException::class)
    override fun fromJSON(json: Any?) {
        val jObj = GearJson.toJson(json)
        if (jObj == null) {
            Logger2.logError(TAG, "[fromJSON] json is null")
            return
        }
        // uuid_list wins over uuid: when both keys are present, reminderUuid is not set.
        if (jObj.has("uuid_list")) {
            val uuidJArray = jObj.getJSONArray("uuid_list")
            val length = uuidJArray.length()
            for (c in 0 until length) {
                val uuidJObject = uuidJArray.getJSONObject(c)
                val uuid = uuidJObject.getString("uuid")
                reminderUuids.add(uuid)
            }
        } else if (jObj.has("uuid")) {
            reminderUuid = jObj.getString("uuid")
        }
        if (jObj.has("action")) {
            notiAction = jObj.getString("action")
        }
    }

    @Throws(JSONException::class)
    override fun toJSON(): Any {
        val result = JSONObject()

        // Check Noti Action ACK
        if (messageId == null) {
            result.put("msgId", "reminder-gear-notiaction-ack")
            return result
        }
        result.put("msgId", messageId)
        result.put("uuid", reminderUuid)
        if (notiAction != null) {
            result.put("action", notiAction)
            if ("dismiss" == notiAction) {
                result.put("item_status", itemStatus)
            }
        } else if (eventStatus != -1) {
            result.put("event_status", eventStatus)
        }
        // Only watches whose version is 3 or above receive the recurrence fields. rrule is omitted
        // when it is null or empty.
        if (DeviceInfo.getGearVersion(AppContextHolder.getApplicationContext()) >= 3) {
            if (rRule != null && rRule!!.isNotEmpty()) {
                result.put("rrule", rRule)
            }
            // next_to_alarm is written even with no remind time, as 0. The is_rrule_changed flag
            // below needs reminderUuid to be non-null whenever GearUtils.pendingFiles is non-null,
            // or the !! throws. The flag is false when pendingFiles is null.
            result.put("next_to_alarm", nextToAlarm)

            // To tell watch does this uuid rule is edited
            result.put(
                "is_rrule_changed",
                GearUtils.pendingFiles?.contains(reminderUuid!!) ?: false
            )
        }
        return result
    }

    companion object {
        private const val TAG = "Gear-GearNotificationBundle"
    }
}
