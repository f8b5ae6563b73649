/*
 * Returns the ContextLookup singleton; no lookup happens until that object is invoked.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.preferredapp

import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

internal object ContextLookupFactory : Function0<ContextLookup> {
    override fun invoke() = with(VelmelinSdkSL) { ContextLookup }
}
