/*
 * Lists the preferred-places module classes, holding only V10PreferredPlacesModule.
 */
@file:JvmName("PreferredPlacesModuleKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.places

val preferredPlacesModules: List<Class<out PreferredPlacesModule>> = listOf(
    V10PreferredPlacesModule::class.java
)
