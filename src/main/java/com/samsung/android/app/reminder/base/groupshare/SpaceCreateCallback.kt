package com.samsung.android.app.reminder.base.groupshare

import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceResult

/**
 * Resumes the waiting coroutine with the created space result.
 */
class SpaceCreateCallback(
    val continuation: kotlinx.coroutines.CancellableContinuation<SpaceResult?>,
) : ShareApi.SpaceResultCallback {
    override fun onResult(result: SpaceResult) {
        continuation.resumeWith(Result.success(result))
    }
}
