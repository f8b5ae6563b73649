// Stand-in for the maker's Rubin SDK log helpers called on the logger provider (logger.logInfo(msg) ...).
package com.samsung.android.rubin.sdk.common.servicelocator

import com.samsung.android.rubin.sdk.common.VelmelinLogger

fun (() -> VelmelinLogger).logDebug(msg: String) = invoke().d(msg)

fun (() -> VelmelinLogger).logInfo(msg: String) = invoke().i(msg)

fun (() -> VelmelinLogger).logError(msg: String) = invoke().e(msg)
