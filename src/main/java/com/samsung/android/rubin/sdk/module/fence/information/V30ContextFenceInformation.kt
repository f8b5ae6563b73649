/*
 * Reads context fence state from the same content provider through two calls: one gets the status
 * of a single fence by key, and the other gets the keys of all registered fences. Each reply
 * Bundle carries an integer "result" code. Only code 1 produces SUCCESS with the payload, and
 * every other code becomes ERROR through FenceResultCode.fromContractCode. The Context and logger
 * are resolved lazily from the service locator and must be registered before either method runs.
 */
package com.samsung.android.rubin.sdk.module.fence.information

import android.content.Context

import com.samsung.android.rubin.fence.ContextFenceContract
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.fence.FenceResultCode
import com.samsung.android.rubin.sdk.module.fence.model.ContextFenceStatus

import kotlin.LazyThreadSafetyMode

@RequireVelmelin(version = "3.0")
internal class V30ContextFenceInformation : ContextFenceInformation {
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

    override fun getContextFenceStatus(key: String): ApiResult<ContextFenceStatus, FenceResultCode> {
        logger.d("getContextFenceStatus[$key]")

        // The key travels as the call's string argument, with no extras bundle.
        val result = context.getContentResolver().call(
            ContextFenceContract.Authority.uri,
            "get_context_fence_status",
            key,
            null,
        )
        // The loader is set before the first read because a Bundle received from a provider
        // unparcels lazily on first access.
        result?.classLoader = com.samsung.android.rubin.fence.model.ContextFenceStatus::class.java.classLoader

        val code = result?.getInt("result", 2) ?: -1

        return if (code == 1) {
            result?.classLoader = ContextFenceStatus::class.java.classLoader
            // If code is 1 but the parcelable is absent, the default status ("", -1, -1L) is
            // converted instead, so SUCCESS always carries a status.
            val status = result?.getParcelable<com.samsung.android.rubin.fence.model.ContextFenceStatus>("context_fence_status")
                ?: com.samsung.android.rubin.fence.model.ContextFenceStatus("", -1, -1L)

            ApiResult.SUCCESS(ContextFenceStatus.fromOriginalModel(status), FenceResultCode)
        } else {
            ApiResult.ERROR(FenceResultCode.fromContractCode(code))
        }
    }

    override fun getRegisteredContextFences(): ApiResult<List<String>, FenceResultCode> {
        logger.d("getRegisteredContextFences")

        val result = context.getContentResolver()
            .call(ContextFenceContract.Authority.uri, "get_registered_context_fences", null, null)

        val code = result?.getInt("result", 2) ?: -1

        return if (code == 1) {
            // The !! holds because a null reply maps to -1, so code 1 implies a bundle exists; a
            // missing list key gives an empty list.
            val list = result!!.getStringArrayList("registered_context_fences").orEmpty()
            ApiResult.SUCCESS(list, FenceResultCode)
        } else {
            ApiResult.ERROR(FenceResultCode.fromContractCode(code))
        }
    }
}
