/*
 * Supplies the parsers for each folder extension kind. Each call returns a new list, holding
 * FolderBasicExtensionParser for the first kind and FolderIconParser for the second.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser

class FolderExtensionParserFactory {
    companion object {
        fun buildBasicParser(): List<FolderExtensionParser> {
            return mutableListOf<FolderExtensionParser>().apply {
                add(FolderBasicExtensionParser())
            }
        }
        fun buildSecondParser(): List<FolderSecondExtensionParser> {
            return mutableListOf<FolderSecondExtensionParser>().apply {
                add(FolderIconParser())
            }
        }
    }
}
