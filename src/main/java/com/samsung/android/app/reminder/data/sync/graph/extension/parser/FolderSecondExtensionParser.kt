/*
 * Contract for parsers that move folder data between a SpaceCategory and the second folder
 * extension, with one method for each direction. FolderIconParser implements it.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser

import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookFolderExtension2
import com.samsung.android.app.reminder.model.type.SpaceCategory

interface FolderSecondExtensionParser {
    fun parseToExtension(extension: OutlookFolderExtension2, spaceCategory: SpaceCategory)
    fun parseToModel(extension: OutlookFolderExtension2, spaceCategory: SpaceCategory)
}
