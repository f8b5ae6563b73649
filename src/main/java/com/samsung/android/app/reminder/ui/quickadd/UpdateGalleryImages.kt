package com.samsung.android.app.reminder.ui.quickadd

suspend fun QuickAddImageAdapter.updateGalleryImages(imageList: List<QuickAddItem>) {
    // Iterates a copy, so selectedItems may change inside the loop.
    val listToFilter = selectedItems.toList()
    for (i in listToFilter) {
        // Keeps only selections still present in imageList.
        if (!imageList.any { it.path == i.path }) {
            updateAttachments(i, false)
        }
    }
}
