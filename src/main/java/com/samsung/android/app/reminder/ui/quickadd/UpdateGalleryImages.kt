package com.samsung.android.app.reminder.ui.quickadd

/**
 * Deselects each selected item whose filePath is absent from imageList, looping over a snapshot of
 * selectedItems.
 */
suspend fun QuickAddAdapter.updateGalleryImages(imageList: List<QuickAddItem>) {
    val listToFilter = selectedItems.toList()
    for (i in listToFilter) {
        if (!imageList.any { it.filePath == i.filePath }) {
            QuickAddAdapter.updateAttachments(this, i, false)
        }
    }
}
