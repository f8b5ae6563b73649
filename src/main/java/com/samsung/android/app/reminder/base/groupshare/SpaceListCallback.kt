package com.samsung.android.app.reminder.base.groupshare

import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceListResult

/**
 * Resumes the waiting coroutine with the space list result as received.
 */
class SpaceListCallback(
    val continuation: kotlinx.coroutines.CancellableContinuation<Any?>,
) : ShareApi.SpaceListResultCallback {
    override fun onResult(spaceListResult: SpaceListResult) {
        continuation.resumeWith(Result.success(spaceListResult))
    }
}
