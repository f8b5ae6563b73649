/*
 * Lists the PreferredAppsModule implementation classes: V15 first, then V24.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.preferredapp

internal val preferredAppsModules: List<Class<out PreferredAppsModule>> = listOf(
    V15PreferredAppsModule::class.java,
    V24PreferredAppsModule::class.java
)
