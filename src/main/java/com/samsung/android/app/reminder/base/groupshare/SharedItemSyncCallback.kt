/*
 * Resumes a suspended coroutine with the boolean result of a shared item sync, handing over the
 * result object rather than its Boolean value.
 */
package com.samsung.android.app.reminder.base.groupshare

import com.samsung.android.sdk.mobileservice.common.result.BooleanResult
import com.samsung.android.sdk.mobileservice.social.share.ShareApi

class SharedItemSyncCallback(
    val continuation: kotlinx.coroutines.CancellableContinuation<BooleanResult?>,
) : ShareApi.SharedItemSyncResultCallback {
    override fun onResult(result: BooleanResult) {
        continuation.resumeWith(Result.success(result))
    }
}
