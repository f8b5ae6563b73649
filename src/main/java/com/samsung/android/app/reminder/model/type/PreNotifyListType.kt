/*
 * Gson wrapper holding a nullable list of PreNotify entries under key pList.
 */
package com.samsung.android.app.reminder.model.type

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PreNotifyListType(
    @Expose
    @SerializedName("pList")
    var preNotifyList: List<PreNotify>?
)
