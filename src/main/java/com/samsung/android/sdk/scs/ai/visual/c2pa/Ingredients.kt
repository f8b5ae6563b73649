/*
 * Holds nullable title, manifest and relationship text plus a non-null ValidationStatus list.
 */
package com.samsung.android.sdk.scs.ai.visual.c2pa

internal data class Ingredients(
    val title: String?,
    val activeManifest: String?,
    val relationship: String?,
    val validationStatus: List<ValidationStatus>
)
