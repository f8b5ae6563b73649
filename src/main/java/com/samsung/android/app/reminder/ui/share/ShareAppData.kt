/*
 * Holds Gson-mapped data classes for shared reminder content; @SerializedName ties each property
 * to its JSON key and @Keep keeps the classes from being removed or renamed by shrinking.
 */
package com.samsung.android.app.reminder.ui.share

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class ShareAppData constructor() {
    @Keep
    data class SharedContents(@SerializedName("type") val type: String,
        @SerializedName("text") val text: String) {

        /**
         * Both "check" and any unknown type give 2; only "subtext" gives 5.
         */
        fun getContentsTypeV2(): Int {
            return when {
                this.type == "check" -> 2
                this.type == "subtext" -> 5
                else -> 2
            }
        }
    }

    @Keep
    data class SharedPlace(@SerializedName("latitude") val latitude: Double,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("address") val address: String,
        @SerializedName("transition_type") val transitionType: Int)

}//end class ShareAppData
