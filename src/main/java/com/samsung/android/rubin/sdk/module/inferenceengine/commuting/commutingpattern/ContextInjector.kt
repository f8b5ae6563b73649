/*
 * Returns the Context registered in VelmelinSdkSL each time it is invoked. Any lookup or cast
 * failure becomes NotRegisteredException, including a missing entry that is null and so fails the
 * non-null cast.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingpattern

import android.content.Context
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

internal object ContextInjector : () -> Context {
    override fun invoke(): Context {
        return try {
            VelmelinSdkSL.moduleMap[Context::class.java] as Context
        } catch (e: Exception) {
            throw NotRegisteredException(e.message ?: "")
        }
    }
}
