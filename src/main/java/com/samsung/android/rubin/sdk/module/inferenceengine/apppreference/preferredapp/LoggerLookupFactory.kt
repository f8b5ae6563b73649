package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.preferredapp

import callback.Callback2
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

/**
 * Always returns the same LoggerLookup object; the lookup runs only when that object is invoked.
 */
internal object LoggerLookupFactory : Callback2 {
    override fun invoke() = with(VelmelinSdkSL) { LoggerLookup }
}
