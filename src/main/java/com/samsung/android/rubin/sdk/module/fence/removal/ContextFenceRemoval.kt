/*
 * Declares fence removal by key, returning an ApiResult whose error side is a FenceResultCode;
 * V30ContextFenceRemoval implements it.
 */
package com.samsung.android.rubin.sdk.module.fence.removal

import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.fence.FenceResultCode

interface ContextFenceRemoval {

    /**
     * Unregister a context fence.
     */
    fun removeContextFence(key: String): ApiResult<Unit, FenceResultCode>
}
