/*
 * Lists the PlacePatternModule implementation classes in the order V10, V22, V30, as Class objects
 * rather than instances, visible only inside this module.
 */
@file:JvmName("PlacePatternModuleKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.place.pattern

internal val placePatternModules: List<Class<out PlacePatternModule>> = listOf(
    com.samsung.android.rubin.sdk.module.inferenceengine.place.pattern.V10PlacePatternModule::class.java,
    com.samsung.android.rubin.sdk.module.inferenceengine.place.pattern.V22PlacePatternModule::class.java,
    com.samsung.android.rubin.sdk.module.inferenceengine.place.pattern.V30PlacePatternModule::class.java
)
