/*
 * Lists the SleepTimeModule implementations as Class objects rather than instances.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.sleeptime

val sleepTimeModules: List<Class<out SleepTimeModule>> = listOf(
    V15SleepTimeModule::class.java
)
