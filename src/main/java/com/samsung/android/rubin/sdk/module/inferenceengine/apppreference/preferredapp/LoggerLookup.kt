/*
 * Fetches the registered logger on every invocation, so a registration added later is still found.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.preferredapp

import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

/**
 * Resolves the VelmelinLogger registered in the SDK service locator.
 */
internal object LoggerLookup : Function0<VelmelinLogger> {
    override fun invoke() = try {
        VelmelinSdkSL.moduleMap[VelmelinLogger::class.java] as VelmelinLogger
    } catch (e: Exception) {
        // A missing or mistyped entry fails the cast and is rethrown as NotRegisteredException,
        // keeping the original message if there is one.
        throw NotRegisteredException(e.message ?: "")
    }
}
