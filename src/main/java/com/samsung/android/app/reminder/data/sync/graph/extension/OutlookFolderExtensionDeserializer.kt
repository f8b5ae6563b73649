/*
 * Turns a JSON extension object into the folder extension class chosen by its "extensionName"
 * string. It parses with a new Gson instance, so adapters registered on the calling Gson are not
 * applied. A null element, a missing name or any other name yields null.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class OutlookFolderExtensionDeserializer : JsonDeserializer<OutlookExtension> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): OutlookExtension? {
        return when {
            // asJsonObject throws IllegalStateException when the element is not a JSON object, so
            // only null input falls through to the null result quietly.
            json?.asJsonObject?.has("extensionName") == true -> {
                when (json.asJsonObject?.get("extensionName")?.asString) {
                    "Com.Samsung.Reminder" -> Gson().fromJson(
                        json,
                        OutlookFolderExtension::class.java
                    )
                    "Com.Samsung.Reminder2" -> Gson().fromJson(
                        json,
                        OutlookFolderExtension2::class.java
                    )
                    else -> null
                }
            }
            else -> null
        }
    }
}
