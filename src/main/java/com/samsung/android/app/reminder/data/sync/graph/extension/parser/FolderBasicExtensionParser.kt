/*
 * Copies a folder's modifiedTime and categoryColor between a SpaceCategory and the first folder
 * extension, one direction per method. Each call logs the folder name and both values, but the
 * name itself is not copied.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookFolderExtension
import com.samsung.android.app.reminder.model.type.SpaceCategory

class FolderBasicExtensionParser : FolderExtensionParser {

    companion object {
        private const val TAG = "FolderBasicExtensionParser"
    }

    override fun parseToExtension(extension: OutlookFolderExtension, spaceCategory: SpaceCategory) {
        GraphLogger.d(TAG, "parseToExtension. name is ${spaceCategory.name}, ${spaceCategory.modifiedTime}, ${spaceCategory.categoryColor}")
        // Both fields are written on every call, overwriting whatever the extension held.
        extension.modifiedTime = spaceCategory.modifiedTime
        extension.categoryColor = spaceCategory.categoryColor
    }

    override fun parseToModel(extension: OutlookFolderExtension, spaceCategory: SpaceCategory) {
        GraphLogger.d(TAG, "parseToModel. name is ${spaceCategory.name}, ${extension.modifiedTime}, ${extension.categoryColor}")
        // The model takes the extension's values as they are, with no check for missing ones.
        spaceCategory.modifiedTime = extension.modifiedTime
        spaceCategory.categoryColor = extension.categoryColor
    }
}
