/*
 * Holds one synced record's id, timestamp, new and deleted flags, local uuid and server data.
 */
package com.samsung.android.app.reminder.data.sync.core.model

data class SyncItemE2EE(
    val recordId: String,
    val modTimestamp: Long,
    var isNew: Boolean,
    var isDeleted: Boolean,
    var localUuid: String?,
    var data: ServerModel?,
)
