package com.samsung.android.rubin.sdk.module.fence.information

/**
 * Candidate implementations of ContextFenceInformation, each tied to the Velmelin version it
 * requires.
 */
internal val informationModules: List<Class<out ContextFenceInformation>> = listOf(
    V30ContextFenceInformation::class.java,
)
