package com.samsung.android.rubin.sdk.module.fence.addition

/**
 * Candidate implementations of ContextFenceAddition; each is annotated with the Velmelin version
 * it requires.
 */
internal val additionModules: List<Class<out ContextFenceAddition>> = listOf(
    V30ContextFenceAddition::class.java,
)
