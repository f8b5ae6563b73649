/*
 * Holds one reminder attachment for sync, mapped to JSON by Gson; fileName uses the key
 * original_image_path, and the image is carried as a base64 string.
 */
package com.samsung.android.app.reminder.data.sync.synchronizer.model

import com.google.gson.annotations.SerializedName

data class SyncAttachedFile(
    @SerializedName("reminder_uuid")
    var reminderUuid: String? = null,
    @SerializedName("original_image_path")
    var fileName: String,
    @SerializedName("local_position")
    var localPosition: Int = 8,
    @SerializedName("image_base64")
    var imageBase64: String?
)
