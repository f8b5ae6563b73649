package com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.settings

/**
 * Only the V30 implementation is registered here.
 */
val settingsModules: List<Class<out SettingsModule>> = listOf(V30SettingsModule::class.java)
