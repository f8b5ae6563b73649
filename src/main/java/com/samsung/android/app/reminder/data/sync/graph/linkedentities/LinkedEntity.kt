/*
 * Gson model of a linked entity; each field is exposed and mapped to its JSON key.
 */
package com.samsung.android.app.reminder.data.sync.graph.linkedentities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LinkedEntity
{
    // id defaults to an empty string, while the other fields default to null.
    @SerializedName(value = "id")
    @Expose
    var id: String? = ""

    @SerializedName(value = "applicationName")
    @Expose
    var appName: String? = null

    @SerializedName(value = "displayName")
    @Expose
    var displayName: String? = null

    @SerializedName(value = "externalId")
    @Expose
    var externalId: String? = null

    @SerializedName(value = "webUrl")
    @Expose
    var webUrl: String? = null
}
