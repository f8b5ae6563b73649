/*
 * Holds one action request for a set of reminders; each field's serialized name matches a key in
 * WearContract.ActionItemKey.
 */
package com.samsung.android.app.reminder.gear.wearos.contract

import com.google.gson.annotations.SerializedName

class ActionRequestModel(
    @SerializedName("uuidList")
    var uuidList: List<String>?,
    @SerializedName("type")
    var type: String,
    @SerializedName("action_time")
    var actionTime: Long,
    @SerializedName("data")
    var data: String?,
    @SerializedName("snooze_time")
    var snoozeTime: Long
) {

}
