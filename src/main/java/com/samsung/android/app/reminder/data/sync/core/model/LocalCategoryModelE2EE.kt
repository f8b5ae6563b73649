/*
 * Converts a SpaceCategory into the JSON record used for end-to-end encrypted sync. The
 * constructor fills every field once, and the object stays read-only afterwards. The attachment
 * list and the rename map are always empty for categories.
 */
package com.samsung.android.app.reminder.data.sync.core.model

import app.log2.AppLogger
import com.google.gson.JsonObject
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.SpaceCategory

class LocalCategoryModelE2EE(category: SpaceCategory) : LocalModel {

    override val json: JsonObject = JsonObject()

    override val needUpdateAttachedFileList: List<AttachedFile> = emptyList()
    override val needChangeNameMap: Map<String, String> = emptyMap()
    override val localUuid: String

    init {
        AppLogger.logInfo(TAG, "spaceId ${category.spaceId}")
        json.apply {
            addProperty("record_id", category.spaceId)
            addProperty("mod_timestamp", category.modifiedTime)
            addProperty("name", category.name)
            addProperty("color", category.categoryColor)
            addProperty("extensionInfo", category.extraInfo)
            addProperty("icon_index", category.iconIndex)
        }
        // spaceId serves as both the JSON record_id and the local id. A null spaceId gives an
        // empty localUuid here.
        localUuid = category.spaceId.orEmpty()
    }

    companion object {
        private const val TAG = "Sync-LocalCategoryModelE2EE"
    }
}
