/*
 * Holds the Gson model of a batch reply, read from a JSON object whose responses array maps to
 * single responses.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExtensionBatchResponse(
    @Expose
    @SerializedName("responses")
    val responses: List<ExtensionSingleResponse>,
)
