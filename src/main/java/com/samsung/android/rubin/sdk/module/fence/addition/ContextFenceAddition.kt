package com.samsung.android.rubin.sdk.module.fence.addition

import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.fence.FenceResultCode
import com.samsung.android.rubin.sdk.module.fence.model.ContextFenceRequest

/**
 * Contract for registering a context fence; implementations report the provider's outcome as a
 * FenceResultCode rather than throwing.
 */
interface ContextFenceAddition {
    /**
     * Adds a context fence event to the registered context fences.
     *
     * @param request request to be added
     */
    fun addContextFence(request: ContextFenceRequest): ApiResult<Unit, FenceResultCode>
}
