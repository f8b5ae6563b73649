/*
 * Hands out the ContextLookup singleton as a function, so the Context is fetched only when that
 * function is called.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place

import android.content.Context
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

object ContextLookupProvider : () -> () -> Context {
    override fun invoke(): () -> Context = with(VelmelinSdkSL) {
        ContextLookup
    }
}
