/*
 * Describes one call inside a batch: an id, an HTTP method and a url, each under a JSON key equal
 * to its property name.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExtensionSingleRequest(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("method")
    val method: String,
    @Expose
    @SerializedName("url")
    val url: String,
)
