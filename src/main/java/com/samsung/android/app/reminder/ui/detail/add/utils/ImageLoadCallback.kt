/*
 * Turns image-loading callbacks into Handler messages, so the loader's events reach whatever
 * thread owns the handler. Each callback takes a pooled Message, gives it its own `what` code, and
 * posts it. Only onStart and onResult carry payloads: the total image count with a list of
 * resolved file paths, or a single file path.
 */
package com.samsung.android.app.reminder.ui.detail.add.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import app.log2.Logger2
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.ui.detail.add.viewholders.components.ComponentCallback

/**
 * images is read only in onStart; context is used only to resolve those Uris to paths.
 */
internal class ImageLoadCallback(
    private val images: ArrayList<Uri>,
    private val context: Context,
    private val handler: Handler
) : ComponentCallback {

    /**
     * Posts one resulting file path as the message object.
     */
    override fun onResult(filePath: String) {
        Logger2.logInfo("AddUtils", "createImageLoadListener onProgress")
        val message = Message.obtain()
        message.what = 0x3EB
        message.obj = filePath
        handler.sendMessage(message)
    }

    /**
     * Posts a bare message with no object or data.
     */
    override fun onCancel() {
        Logger2.logInfo("AddUtils", "createImageLoadListener onFinish")
        val message = Message.obtain()
        message.what = 0x3EC
        handler.sendMessage(message)
    }

    /**
     * Reports the start of a load with the number of requested images and the paths that could be
     * resolved.
     */
    override fun onStart() {
        Logger2.logInfo("AddUtils", "createImageLoadListener onStart")
        val message = Message.obtain()
        message.what = 0x3ED
        // The count includes every Uri, even ones whose path cannot be resolved, so it can be
        // larger than the imagePaths list size.
        message.obj = Integer.valueOf(images.size)
        val imagePaths = ArrayList<String>()
        for (image in images) {
            // Uris that getPathFromUri cannot resolve are skipped rather than added as null.
            FileUtils2.getPathFromUri(context, image)?.let { imagePaths.add(it) }
        }
        val data = Bundle()
        data.putStringArrayList("imagePaths", imagePaths)
        message.data = data
        handler.sendMessage(message)
    }

    /**
     * The exception itself is not forwarded; the handler only receives the error code.
     */
    override fun onError(t: Exception) {
        Logger2.logInfo("AddUtils", "createImageLoadListener onError")
        val message = Message.obtain()
        message.what = 0x3F1
        handler.sendMessage(message)
    }
}
