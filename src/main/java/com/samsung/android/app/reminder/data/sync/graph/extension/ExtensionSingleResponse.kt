/*
 * Holds one reply inside a batch: its id and HTTP status code, plus a body kept as raw JsonObject
 * that stays null when the reply has none.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExtensionSingleResponse(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("status")
    val status: Int,
    @Expose
    @SerializedName("body")
    val body: JsonObject?,
)
