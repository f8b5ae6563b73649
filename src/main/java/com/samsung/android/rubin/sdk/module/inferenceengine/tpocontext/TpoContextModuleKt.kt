/*
 * Lists the TpoContextModule implementation classes, here only V22TpoContextModule, returned by
 * getTpoContextModules.
 */
@file:JvmName("TpoContextModuleKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.tpocontext

private val tpoContextModules: List<Class<out TpoContextModule>> = listOf(
    V22TpoContextModule::class.java
)
fun getTpoContextModules() = tpoContextModules
