/*
 * Adapts the share upload callback to a coroutine. Progress and completion events are ignored, and
 * the final result, which may be null, is what resumes the waiter.
 */
package com.samsung.android.app.reminder.base.groupshare

import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.ShareSnapshot
import com.samsung.android.sdk.mobileservice.social.share.result.SharedItemListWithUriListResult
import app.log2.Logger2

class ShareUploadCallback(
    val continuation: kotlinx.coroutines.CancellableContinuation<SharedItemListWithUriListResult?>,
) : ShareApi.ShareUploadResultCallback<SharedItemListWithUriListResult> {
    override fun onProgress(shareSnapshot: ShareSnapshot) {
    }

    override fun onResult(sharedItemListWithUriListResult: SharedItemListWithUriListResult?) {
        // A null result is logged but still passed on, so the caller must handle null rather than
        // expect an exception.
        if (sharedItemListWithUriListResult == null) {
            Logger2.logError("Group-GroupShareHelper", "[getShareUploadResultCallback] result is null")
        }
        continuation.resumeWith(Result.success(sharedItemListWithUriListResult))
    }

    override fun onUploadComplete(shareSnapshot: ShareSnapshot) {
    }
}
