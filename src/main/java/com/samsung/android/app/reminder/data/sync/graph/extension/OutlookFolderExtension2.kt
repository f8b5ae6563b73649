/*
 * Models the second folder extension with an icon index; originalJsonObject lacks Expose, so
 * Expose-only Gson skips it.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class OutlookFolderExtension2 : OutlookExtension() {
    @SerializedName("icon_index")
    @Expose
    var iconIndex = 0

    var originalJsonObject: JSONObject? = null

}
