package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.preferredapp

import android.content.Context
import callback.Callback2
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

/**
 * Resolves the Context registered in the SDK service locator.
 */
internal object ContextLookup : Callback2 {
    override fun invoke() = try {
        VelmelinSdkSL.moduleMap[Context::class.java] as Context
    } catch (e: Exception) {
        // A missing entry or a failed cast is rethrown as NotRegisteredException, with an empty
        // message when the cause has none.
        throw NotRegisteredException(e.message ?: "")
    }
}
