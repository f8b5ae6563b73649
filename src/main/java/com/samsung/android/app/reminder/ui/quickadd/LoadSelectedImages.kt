/*
 * Passes the picked image URIs to AttachedImageProcessor with a load callback built from the same
 * URIs, the fragment's context and the weak-reference handler.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.net.Uri
import com.samsung.android.app.reminder.ui.detail.add.utils.ImageLoadCallback
import com.samsung.android.app.reminder.ui.detail.add.viewholders.components.AttachedImageProcessor

suspend fun QuickAddBottomSheetFragmentAddViewImpl.loadSelectedImages(selectedImages: ArrayList<Uri>) {
    AttachedImageProcessor.loadImage(
        fragment.requireContext(),
        selectedImages,
        ImageLoadCallback(selectedImages, fragment.requireContext(), weakRefHandler)
    )
}
