/*
 * Contract every Gear bundle meets: fromJSON fills fields from an incoming message, and toJSON
 * builds the outgoing one.
 */
package com.samsung.android.app.reminder.gear.tizen.data.model

import java.io.Serializable
import org.json.JSONException

interface JsonSerializable : Serializable {
    @Throws(JSONException::class)
    fun fromJSON(json: Any?)

    @Throws(JSONException::class)
    fun toJSON(): Any?
}
