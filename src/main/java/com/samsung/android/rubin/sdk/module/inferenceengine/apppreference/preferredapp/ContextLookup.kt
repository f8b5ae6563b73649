/*
 * Resolves the Context registered in the SDK service locator and turns any failure, including a
 * missing or mistyped entry, into NotRegisteredException.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.preferredapp

import android.content.Context
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

internal object ContextLookup : Function0<Context> {
    override fun invoke() = try {
        VelmelinSdkSL.moduleMap[Context::class.java] as Context
    } catch (e: Exception) {
        // Keeps the original message when there is one.
        throw NotRegisteredException(e.message ?: "")
    }
}
