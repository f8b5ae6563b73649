/*
 * Extension members on provider lambdas, like those from VelmelinSdkSL.get, that invoke the
 * provider on each call and forward to the logger or Context it returns. The registry lookup
 * therefore happens at use time.
 */
package com.samsung.android.rubin.sdk.common.servicelocator

import android.content.ContentResolver
import android.content.Context
import android.os.Looper

import com.samsung.android.rubin.sdk.common.VelmelinLogger

fun (() -> VelmelinLogger).d(msg: String) {
    val logger = invoke()
    logger.d(msg)
}

fun (() -> VelmelinLogger).e(msg: String) {
    val logger = invoke()
    logger.e(msg)
}

/**
 * Calls invoke() on every read, so a Context registered later is picked up.
 */
val (() -> Context).contentResolver: ContentResolver
    get() {
        val context = invoke()
        return context.contentResolver
    }

val (() -> Context).mainLooper: Looper
    get() {
        val context = invoke()
        return context.mainLooper
    }

fun (() -> VelmelinLogger).i(msg: String) {
    val logger = invoke()
    logger.i(msg)
}

/**
 * The top-level form of [VelmelinSdkSL.inject], for modules that delegate a property to it.
 */
inline fun <reified T> inject(): Lazy<() -> T> = VelmelinSdkSL.inject()
