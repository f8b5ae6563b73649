@file:JvmName("SleepPatternModuleKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.sleeppattern

/**
 * Candidate implementations of SleepPatternModule; only a version for Velmelin 1.5 is listed.
 */
val sleepPatternModules: List<Class<out SleepPatternModule>> = listOf(V15SleepPatternModule::class.java)
