/*
 * Base of the open type extensions; every subclass serializes these two fields alongside its own.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class OutlookExtension {
    @SerializedName("@odata.type")
    @Expose
    private val dataType = "microsoft.graph.openTypeExtension"

    /**
     * OutlookExtensionDeserializer reads this key to choose which subclass to build.
     */
    @SerializedName("extensionName")
    @Expose
    var extensionName = "Com.Samsung.Reminder"
}
