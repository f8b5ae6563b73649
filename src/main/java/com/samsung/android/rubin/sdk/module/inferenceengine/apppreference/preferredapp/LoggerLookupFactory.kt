/*
 * Returns the LoggerLookup singleton; each invocation of it reads the service locator again.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.preferredapp

import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

internal object LoggerLookupFactory : Function0<LoggerLookup> {
    override fun invoke() = with(VelmelinSdkSL) { LoggerLookup }
}
