/*
 * Models the extension named Com.Samsung.Reminder, with all reminder settings held as text under
 * their own JSON keys.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each field is a nullable string, so a key missing from the JSON leaves that field null.
 */
open class OutlookExtensionReminder : OutlookExtension() {
    @SerializedName("extra1")
    @Expose
    var extra1: String? = null

    @SerializedName("alert")
    @Expose
    var alert: String? = null

    @SerializedName("appCard")
    @Expose
    var appCard: String? = null

    @SerializedName("webCard")
    @Expose
    var webCard: String? = null

    @SerializedName("reminder")
    @Expose
    var reminder: String? = null

    @SerializedName("extra2")
    @Expose
    var extra2: String? = null

    @SerializedName("extra3")
    @Expose
    var extra3: String? = null

    @SerializedName("allDay")
    @Expose
    var allDay: String? = null
}
