/*
 * Holds one reminder card for sync, mapped to JSON by Gson under the annotated keys.
 */
package com.samsung.android.app.reminder.data.sync.synchronizer.model

import com.google.gson.annotations.SerializedName

/**
 * mContentsType uses the key app_card_type and defaults to 0; the five data slots and imageBase64
 * have no defaults, so callers must pass them, even as null.
 */
data class SyncCardData(
    @SerializedName("reminder_uuid") var mReminderUuid: String? = null,
    @SerializedName("app_card_type") var mContentsType: Int = 0,
    @SerializedName("data1") var mData1: String?,
    @SerializedName("data2") var mData2: String?,
    @SerializedName("data3") var mData3: String?,
    @SerializedName("data4") var mData4: String?,
    @SerializedName("data5") var mData5: String?,
    @SerializedName("image_base64") var imageBase64: String?
)
