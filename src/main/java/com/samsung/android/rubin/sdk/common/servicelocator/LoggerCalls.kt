// Stand-in for the maker's Rubin SDK service-locator log helpers (logDebug/logInfo/logError and d/e/i taking the logger provider).
package com.samsung.android.rubin.sdk.common.servicelocator

import com.samsung.android.rubin.sdk.common.VelmelinLogger

// Each call asks the provider, so the logger registered at call time is used.
fun logDebug(logger: () -> VelmelinLogger, msg: String) = logger().d(msg)

fun logInfo(logger: () -> VelmelinLogger, msg: String) = logger().i(msg)

fun logError(logger: () -> VelmelinLogger, msg: String) = logger().e(msg)

fun d(logger: () -> VelmelinLogger, msg: String) = logger().d(msg)

fun i(logger: () -> VelmelinLogger, msg: String) = logger().i(msg)

fun e(logger: () -> VelmelinLogger, msg: String) = logger().e(msg)
