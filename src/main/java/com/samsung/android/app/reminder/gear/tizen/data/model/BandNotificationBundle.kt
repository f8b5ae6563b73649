/*
 * Builds and parses the JSON for notification messages to and from a band device, reusing the UUID
 * and action fields of GearNotificationBundle. One constructor fills a full notification (type,
 * id, time, header and body). The other fills an action reply that carries only the notification
 * id. toJSON picks its shape from which of those was set. Neither override calls the parent
 * version, so no rule, alarm or version-dependent keys are ever written.
 */
package com.samsung.android.app.reminder.gear.tizen.data.model

import gear.util.GearJson
import app.log2.Logger2
import org.json.JSONException
import org.json.JSONObject

class BandNotificationBundle : GearNotificationBundle {
    constructor() {}

    /**
     * Kotlin runs the property initializers below before this body, so the zero and null defaults
     * do not overwrite these assignments.
     */
    constructor(
        messageId: String?,
        uuid: String?,
        eventStatus: Int,
        notificationType: Int,
        notificationId: Int,
        notificationTime: Long,
        notificationHeader: String?,
        notificationBody: String?
    ) : super(messageId, uuid, eventStatus) {
        this.notificationType = notificationType
        this.notificationId = notificationId
        this.notificationTime = notificationTime
        this.notificationHeader = notificationHeader
        this.notificationBody = notificationBody
    }

    constructor(
        messageId: String?,
        uuid: String?,
        action: String?,
        itemStatus: Int,
        notificationId: Int
    ) : super(messageId, uuid, action, itemStatus) {
        this.notificationId = notificationId
    }

    private var notificationType = 0

    var notificationId = 0
        private set
    private var notificationTime: Long = 0
    private var notificationHeader: String? = null
    private var notificationBody: String? = null

    /**
     * Unlike the parent, this also reads notification_id. A message with uuid_list fills
     * reminderUuids and leaves reminderUuid unchanged.
     */
    @Throws(JSONException::class)
    override fun fromJSON(json: Any?) {
        val jObj = GearJson.toJson(json)
        if (jObj == null) {
            Logger2.logError(TAG, "[fromJSON] json is null")
            return
        }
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
        if (jObj.has("notification_id")) {
            notificationId = jObj.getInt("notification_id")
        }
    }

    @Throws(JSONException::class)
    override fun toJSON(): Any {
        val result = JSONObject()

        // Check Noti Action ACK
        if (messageId == null) {
            // A null messageId produces a bare acknowledgement with no other keys.
            result.put("msgId", "reminder-gear-notiaction-ack")
            return result
        }
        result.put("msgId", messageId)
        result.put("uuid", reminderUuid)
        // An action reply carries only uuid, action and notification_id. The notification content
        // fields are sent only when no action is set.
        if (notiAction != null) {
            result.put("action", notiAction)
            result.put("notification_id", notificationId)
            return result
        }
        result.put("notification_type", notificationType)
        result.put("notification_id", notificationId)
        result.put("notification_time", notificationTime)
        result.put("notification_header", notificationHeader)
        result.put("notification_body", notificationBody)
        return result
    }

    companion object {
        private const val TAG = "Gear-BandNotificationBundle"
    }
}
