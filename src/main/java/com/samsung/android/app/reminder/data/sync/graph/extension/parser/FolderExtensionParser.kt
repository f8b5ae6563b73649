/*
 * Contract for parsers that move folder data between a SpaceCategory and the first folder
 * extension: parseToExtension writes the extension and parseToModel writes the model.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser

import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookFolderExtension
import com.samsung.android.app.reminder.model.type.SpaceCategory

interface FolderExtensionParser {
    fun parseToExtension(extension: OutlookFolderExtension, spaceCategory: SpaceCategory)
    fun parseToModel(extension: OutlookFolderExtension, spaceCategory: SpaceCategory)
}
