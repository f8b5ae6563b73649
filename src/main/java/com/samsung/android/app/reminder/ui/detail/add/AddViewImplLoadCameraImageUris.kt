/*
 * Passes camera image URIs to AttachedImageProcessor.loadImage with an ImageLoadCallback over the
 * same URIs and handler; requireContext throws if the fragment is detached.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.net.Uri
import com.samsung.android.app.reminder.ui.detail.add.utils.ImageLoadCallback
import com.samsung.android.app.reminder.ui.detail.add.viewholders.components.AttachedImageProcessor

suspend fun AddViewImpl.loadCameraImageUris(imageUris: ArrayList<Uri>) {
    AttachedImageProcessor.loadImage(fragment.requireContext(), imageUris, ImageLoadCallback(imageUris, fragment.requireContext(), handler))
}
