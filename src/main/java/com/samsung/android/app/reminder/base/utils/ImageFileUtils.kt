package com.samsung.android.app.reminder.base.utils

import android.content.Context
import android.net.Uri

/** Picked images as the add screen attaches them. */
object ImageFileUtils {
    /** An image type the screen can show and store (ImageUtils.supportedMimeTypes). */
    @JvmStatic
    fun isSupportedImage(context: Context, uri: Uri): Boolean =
        ImageUtils.supportedMimeTypes.contains(ImageUtils.getMimeType(context, uri))

    /**
     * Copies the picked image into the app's file provider (a content uri of another app stops
     * being readable later) and gives the copy's path; null when it cannot be read.
     */
    @JvmStatic
    fun getImagePath(context: Context, uri: Uri): String? =
        FileUtils2.copyFileFromUriToProvider(context, uri, null)
}
