package com.samsung.android.app.reminder.data.sync.core.model

import com.google.gson.JsonObject
import com.samsung.android.app.reminder.model.type.AttachedFile

/*
 * LocalModel is the model of local data.
 */
interface LocalModel {

    /**
     * Payload that is uploaded for this record.
     */
    val json: JsonObject

    val needUpdateAttachedFileList: List<AttachedFile> // only for reminder
    val needChangeNameMap: Map<String, String> // only for reminder

    /**
     * Key used to match a server result back to the local row.
     */
    val localUuid: String // record id in reminder local db
}
