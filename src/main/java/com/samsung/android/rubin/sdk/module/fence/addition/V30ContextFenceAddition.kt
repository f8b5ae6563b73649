/*
 * Registers a context fence by converting the SDK request to the provider's own model, passing it
 * in a Bundle to a content provider call, and turning the integer code the provider returns into
 * an ApiResult. The Context and logger come lazily from the service locator, so the locator must
 * hold both before the first addContextFence call.
 */
package com.samsung.android.rubin.sdk.module.fence.addition

import android.content.Context
import android.os.Bundle

import com.samsung.android.rubin.fence.ContextFenceContract
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.fence.FenceResultCode
import com.samsung.android.rubin.sdk.module.fence.model.ContextFenceRequest
import com.samsung.android.rubin.sdk.module.fence.model.toOriginalModel

import kotlin.LazyThreadSafetyMode

@RequireVelmelin(version = "3.0")
internal class V30ContextFenceAddition : ContextFenceAddition {
    // Modules are resolved from the service locator on first use
    private val context: Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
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

    override fun addContextFence(request: ContextFenceRequest): ApiResult<Unit, FenceResultCode> {
        logger.d("addContextFence[${request.key}, ${request.contextConditions}]")
        val internalReq = request.toOriginalModel()

        val bundleReq = Bundle().apply {
            putParcelable("request", internalReq)
        }
        val result = context.getContentResolver()
            .call(ContextFenceContract.Authority.uri, "add_context_fence", null, bundleReq)

        // A null reply bundle yields -1 and a bundle without a "result" key yields 2;
        // FenceResultCode.toApiResult decides what each code maps to.
        val code = result?.getInt("result", 2) ?: -1

        return FenceResultCode.toApiResult(code)
    }
}
