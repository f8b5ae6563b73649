/*
 * Turns picked image URIs into file paths for a reminder. It filters the URIs to supported images
 * and shows a toast summarising how many were rejected. It then resolves paths for up to 8 of them
 * on the IO dispatcher and passes each non-empty path to the callback. The callback order is
 * onCancel alone when nothing is supported. Otherwise it is onStart, then onResult for each path,
 * then onCancel on completion or onError if an exception is thrown.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components

import android.content.Context
import android.net.Uri
import com.samsung.android.app.reminder.base.utils.ImageFileUtils
import logging.Logger
import app.log2.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object AttachedImageProcessor {
     suspend fun loadImage(context: Context, list: List<Uri>, callback : ComponentCallback) {
        // An empty list returns before any callback is called, unlike the no-supported case below.
        if (list.isEmpty()) {
            Logger.debug("AttachedImageProcessor", "No image to add.")
            return
        }

        val supportedImages = list.filter { uri ->
            ImageFileUtils.isSupportedImage(context.applicationContext, uri)
        }

        val totalCount = list.size
        val successCount = supportedImages.size
        val unsupportedCount = totalCount - successCount

        // Examples: 10 picked with 3 unsupported gives successCount 7, so the combined message
        // with 7 and 3; 12 picked with 2 unsupported gives successCount 10, so no toast; all
        // unsupported gives the fixed message.
        val unsupportedMessage = if (unsupportedCount > 0) {
            when {
                unsupportedCount == totalCount -> {
                    // 전부 실패
                    context.getString(2131953807)
                }
                successCount <= 8 -> {
                    when {
                        // Checked first, so 2 picked with 1 unsupported uses the unsupported-count
                        // plural with 1, not the success-count one.
                        successCount == 1 -> {
                            //1 photo attached. {count} photos was unable to attach.
                            context.resources.getQuantityString(
                                2131820587,
                                unsupportedCount, unsupportedCount
                            )
                        }
                        unsupportedCount == 1 -> {
                            // {count} photos attached. 1 photo was unable to attach.
                            context.resources.getQuantityString(
                                2131820588,
                                successCount, successCount
                            )
                        }
                        else -> {
                            // 성공 2장 이상, 실패 2장 이상
                            context.getString(
                                2131953823,
                                successCount,
                                unsupportedCount
                            )
                        }
                    }
                }
                else -> {
                    // 성공 9장 이상이면 메시지 없음
                    null
                }
            }
        } else null

        unsupportedMessage?.let { message ->
            ToastUtils.showToast(context, message
            )
        }

        if (supportedImages.isEmpty()) {
            Logger.warn("AttachedImageProcessor", "No supported images to process.")
            callback.onCancel()
            return
        }
        // Supported images past the first 8 are dropped without a message when more than 8
        // succeed.
        val uris = if (supportedImages.size > 8) {
            supportedImages.take(8)
        } else {
            supportedImages
        }
        callback.onStart()

        try {
            // withContext returns only after every async child has finished, so the awaits below
            // return at once and results go out in input order.
            val deferredPaths = withContext(Dispatchers.IO) {
                uris.map { uri ->
                    async {
                        ImageFileUtils.getImagePath(context, uri)
                    }
                }
            }
            // If any getImagePath throws, withContext rethrows before this loop, so no onResult is
            // called and control goes to the catch.
            deferredPaths.forEach { deferred ->
                val path: String? = deferred.await()
                if (!path.isNullOrEmpty()) {
                    callback.onResult(path)
                } else {
                    Logger.warn("AttachedImageProcessor", "[loadImages] path is empty")
                }
            }
            // onCancel is also the completion signal after a normal run.
            callback.onCancel()
        } catch (e: Exception) {
            Logger.error("AttachedImageProcessor", "Exception occurred: $e", e)
            callback.onError(e)
        }
    }
}
