/*
 * Pairs a manifest key string with a flag telling whether it is parent.
 */
package com.samsung.android.sdk.scs.ai.visual.c2pa

internal data class IngredientManifestInfo(
    val manifestKey: String,
    val isParent: Boolean
)
