/*
 * Bundles an optional Ingredient with nullable type, version, value and Author list.
 */
package com.samsung.android.sdk.scs.ai.visual.c2pa

internal data class Parameters(
    val ingredient: Ingredient?,
    val type: String?,
    val version: String?,
    val value: String?,
    val author: List<Author>?
)
