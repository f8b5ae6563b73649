package com.samsung.android.rubin.sdk.module.fence

import android.content.Context
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

/**
 * Reads the application context stored by VelmelinFenceApi; calling before that registration
 * fails.
 */
internal val ContextProvider: () -> Context = {

    try {
        VelmelinSdkSL.moduleMap.get(Context::class.java) as Context
    } catch (exception: Exception) {
        // Any lookup or cast failure surfaces as NotRegisteredException, with an empty message
        // when the cause has none.
        throw NotRegisteredException(exception.message ?: "")
    }
}
