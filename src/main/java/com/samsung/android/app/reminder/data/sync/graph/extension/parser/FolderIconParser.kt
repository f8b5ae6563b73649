/*
 * Carries a folder's iconIndex between a SpaceCategory and the second folder extension, logging
 * the value on each pass.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookFolderExtension2
import com.samsung.android.app.reminder.model.type.SpaceCategory

class FolderIconParser : FolderSecondExtensionParser {

    companion object {
        const val TAG = "FolderIconParser"
    }

    override fun parseToExtension(extension: OutlookFolderExtension2, spaceCategory: SpaceCategory) {
        val iconIndex = spaceCategory.iconIndex
        GraphLogger.d(TAG, "parseToExtension iconIndex: $iconIndex")
        // The index is written unconditionally, replacing any index the extension already had.
        extension.iconIndex = iconIndex
    }

    override fun parseToModel(extension: OutlookFolderExtension2, spaceCategory: SpaceCategory) {
        val iconIndex = extension.iconIndex
        GraphLogger.d(TAG, "parseToModel iconIndex: $iconIndex")
        // Likewise, this overwrites the folder's index with the extension's, with no range check.
        spaceCategory.iconIndex = iconIndex
    }
}
