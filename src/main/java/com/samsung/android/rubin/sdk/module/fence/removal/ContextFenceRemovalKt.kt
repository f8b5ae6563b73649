/*
 * Lists the ContextFenceRemoval implementation classes; its only entry is V30ContextFenceRemoval.
 */
@file:JvmName("ContextFenceRemovalKt")

package com.samsung.android.rubin.sdk.module.fence.removal

internal val removalModules = listOf<Class<out ContextFenceRemoval>>(
    V30ContextFenceRemoval::class.java
)
