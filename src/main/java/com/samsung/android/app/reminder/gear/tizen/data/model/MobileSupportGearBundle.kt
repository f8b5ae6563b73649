/*
 * Builds a reply that echoes the received message ID unchanged, without transferMessageId, and
 * reports support as true. Incoming JSON is ignored.
 */
package com.samsung.android.app.reminder.gear.tizen.data.model

import app.data.ConnectionInfo
import org.json.JSONException
import org.json.JSONObject

class MobileSupportGearBundle(connectionInfo: ConnectionInfo) : GearBaseBundle() {
    init {
        super.messageId = connectionInfo.receivedMessageId
    }

    @Throws(JSONException::class)
    override fun fromJSON(json: Any?) {
        // do nothing
    }

    @Throws(JSONException::class)
    override fun toJSON(): Any {
        val jObj = JSONObject()
        jObj.put("msgId", messageId)
        jObj.put("support", true)
        return jObj
    }
}
