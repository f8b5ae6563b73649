// Stand-in for the maker's Rubin SDK logger PreconditionLogger: logs through the SDK logger registered at call time.
package com.samsung.android.rubin.sdk.util

import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

object PreconditionLogger : VelmelinLogger {
    override fun d(message: String) = VelmelinSdkSL.get<VelmelinLogger>()().d(message)

    override fun e(message: String) = VelmelinSdkSL.get<VelmelinLogger>()().e(message)

    override fun i(message: String) = VelmelinSdkSL.get<VelmelinLogger>()().i(message)

    override fun w(message: String) = VelmelinSdkSL.get<VelmelinLogger>()().w(message)
}
