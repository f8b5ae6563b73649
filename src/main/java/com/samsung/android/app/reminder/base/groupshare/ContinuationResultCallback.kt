/*
 * Bridges a group API boolean callback into a suspended coroutine, resuming it with the plain
 * Boolean taken from the result rather than the result object.
 */
package com.samsung.android.app.reminder.base.groupshare

import com.samsung.android.sdk.mobileservice.common.result.BooleanResult
import com.samsung.android.sdk.mobileservice.social.group.GroupApi

class ContinuationResultCallback(
    val continuation: kotlinx.coroutines.CancellableContinuation<Any?>,
) : GroupApi.GroupResultCallback<BooleanResult> {
    override fun onResult(result: BooleanResult) {
        continuation.resumeWith(Result.success(result.result))
    }
}
