/*
 * Holds the Gson body of a batch call: a JSON object whose requests array holds each single
 * request.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExtensionBatchRequest(

    @SerializedName("requests")
    @Expose
    val requests: List<ExtensionSingleRequest>,
)
