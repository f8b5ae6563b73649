/*
 * Models the extension the deserializer builds for Com.Samsung.Reminder2, adding alarm time,
 * all-day, list weight and notify type values.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

open class OutlookExtensionReminder2 : OutlookExtension() {
    @SerializedName("alarmTimeExtra")
    @Expose
    var alarmTimeExtra: String? = null

    @SerializedName("allDayExtra")
    @Expose
    var allDayExtra: String? = null

    @SerializedName("listWeight")
    @Expose
    var listWeight: Long? = null

    /**
     * Has no Expose or SerializedName mark, so a Gson that requires Expose skips it in both
     * directions.
     */
    var originalJsonObject: JSONObject? = null

    @SerializedName("timeNotifyType")
    @Expose
    var timeNotifyType: Int? = null
}
