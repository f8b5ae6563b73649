/*
 * Sends the given image URIs to AttachedImageProcessor.loadImage, together with an
 * ImageLoadCallback over them and the handler; a detached fragment makes requireContext throw.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.net.Uri
import com.samsung.android.app.reminder.ui.detail.add.utils.ImageLoadCallback
import com.samsung.android.app.reminder.ui.detail.add.viewholders.components.AttachedImageProcessor

suspend fun AddViewImpl.loadImageUris(imageUris: ArrayList<Uri>) {
    AttachedImageProcessor.loadImage(fragment.requireContext(), imageUris, ImageLoadCallback(imageUris, fragment.requireContext(), handler))
}
