/*
 * Fetches the Android Context stored under Context::class.java in VelmelinSdkSL.moduleMap.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place

import android.content.Context
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

object ContextLookup : () -> Context {
    override fun invoke(): Context = try {
        VelmelinSdkSL.moduleMap[Context::class.java] as Context
    } catch (e: Exception) {
        throw NotRegisteredException(e.message ?: "")
    }
}
