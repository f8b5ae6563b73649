/*
 * Models the folder extension with a category color and a modification time, both zero until set
 * or read from category_color and mod_timestamp.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OutlookFolderExtension : OutlookExtension() {
    @SerializedName("category_color")
    @Expose
    var categoryColor = 0

    @SerializedName("mod_timestamp")
    @Expose
    var modifiedTime: Long = 0

}
