/*
 * Lists PreferredSettingModule implementation classes; JvmName fixes the Java-facing class name.
 */
@file:JvmName("PreferredSettingModuleKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.setting

val preferredSettingModules: List<Class<out PreferredSettingModule>> = listOf(
    V15PreferredSettingModule::class.java
)
