/*
 * Fetches the VelmelinLogger registered in VelmelinSdkSL every time it is invoked, so each call
 * sees whatever is registered then. Any lookup or cast failure is rethrown as
 * NotRegisteredException carrying the same message, or an empty one.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingpattern

import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

internal object LoggerInjector : () -> VelmelinLogger {
    override fun invoke(): VelmelinLogger {
        return try {
            VelmelinSdkSL.moduleMap[VelmelinLogger::class.java] as VelmelinLogger
        } catch (e: Exception) {
            throw NotRegisteredException(e.message ?: "")
        }
    }
}
