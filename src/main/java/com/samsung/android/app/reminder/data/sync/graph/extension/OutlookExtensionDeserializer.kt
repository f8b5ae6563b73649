/*
 * Deserializes JSON into an OutlookExtension, choosing the subclass from the extensionName value.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class OutlookExtensionDeserializer : JsonDeserializer<OutlookExtension?> {
    override fun deserialize(
        jsonElement: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): OutlookExtension? {
        // Stays null unless the element is an object whose extensionName is Com.Samsung.Reminder
        // or Com.Samsung.Reminder2; any other name, or no such key, returns null.
        var abstractData: OutlookExtension? = null
        // A non-object element such as an array makes asJsonObject throw instead of yielding null.
        if (jsonElement?.asJsonObject != null &&
            jsonElement.asJsonObject.has("extensionName")
        ) {
            var tempExtensionName =
                jsonElement.asJsonObject?.get("extensionName")?.asString
            if ("Com.Samsung.Reminder" == tempExtensionName) {
                // A new Gson is used here, not the context, so building the subclass does not
                // route back into this deserializer.
                abstractData = Gson().fromJson(jsonElement, OutlookExtensionReminder::class.java)
            } else {
                tempExtensionName =
                    jsonElement.asJsonObject?.get("extensionName")?.asString
                if ("Com.Samsung.Reminder2" == tempExtensionName) {
                    abstractData =
                        Gson().fromJson(jsonElement, OutlookExtensionReminder2::class.java)
                }
            }
        }
        return abstractData
    }
}
