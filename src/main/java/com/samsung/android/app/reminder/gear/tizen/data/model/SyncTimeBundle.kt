/*
 * Serializes the device's sync time, read through DeviceInfo with the stored context, into a JSON
 * object along with the transformed message id; fromJSON leaves the bundle unchanged.
 */
package com.samsung.android.app.reminder.gear.tizen.data.model

import app.device.DeviceInfo
import android.content.Context
import org.json.JSONObject

class SyncTimeBundle(context: Context, messageId: String) : GearBaseBundle() {
    var context: Context

    init {
        this.messageId = messageId
        this.context = context
    }

    override fun fromJSON(json: Any?) {
    }

    override fun toJSON(): Any {
        return JSONObject().apply {
            put("msgId", transferMessageId(messageId!!))
            put("sync_time", DeviceInfo.getSyncTime(context))
        }
    }

}
