/*
 * Removes a fence by calling the fence provider through ContentResolver.call and turning the
 * returned Bundle into an ApiResult. The Context and logger come lazily from
 * VelmelinSdkSL.moduleMap on first use, so both must be registered before removeContextFence runs.
 * Otherwise, the first access throws NotRegisteredException.
 */
package com.samsung.android.rubin.sdk.module.fence.removal

import android.content.Context

import com.samsung.android.rubin.fence.ContextFenceContract
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.module.fence.FenceResultCode
import com.samsung.android.rubin.sdk.module.fence.model.ContextFenceConstant

/**
 * Requires Velmelin version 3.0 for this implementation.
 */
@RequireVelmelin(version = "3.0")
internal class V30ContextFenceRemoval : ContextFenceRemoval {

    // Resolved lazily from the service locator; a missing entry surfaces as NotRegisteredException
    private val context: Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // A missing entry makes the cast fail, and the failure is rethrown as
        // NotRegisteredException. Because lazy stores no value in that case, the next access tries
        // again.
        try {
            VelmelinSdkSL.moduleMap[Context::class.java] as Context
        } catch (e: Exception) {
            throw NotRegisteredException(e.message ?: "")
        }
    }
    private val logger: VelmelinLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        try {
            VelmelinSdkSL.moduleMap[VelmelinLogger::class.java] as VelmelinLogger
        } catch (e: Exception) {
            throw NotRegisteredException(e.message ?: "")
        }
    }

    override fun removeContextFence(key: String): ApiResult<Unit, FenceResultCode> {
        logger.d("removeContextFence[${key}]")
        // A Bundle with result 1 passes 1 to FenceResultCode.toApiResult. A Bundle without the
        // result key passes 2, and a null Bundle passes -1.
        return FenceResultCode.toApiResult(
            context.contentResolver.call(
                ContextFenceContract.Authority.uri,
                ContextFenceConstant.Method.METHOD_REMOVE_CONTEXT_FENCE,
                key,
                null
            )
                ?.getInt(ContextFenceConstant.Extra.EXTRA_KEY_RESULT, ContextFenceConstant.Result.CONTEXT_FENCE_OPERATION_FAILED)
                ?: ContextFenceConstant.Result.CONTEXT_FENCE_IS_NOT_WORKING
        )
    }
}
