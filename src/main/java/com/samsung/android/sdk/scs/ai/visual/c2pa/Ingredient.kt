/*
 * Carries a nullable URL and digital source type, read through Gson.
 */
package com.samsung.android.sdk.scs.ai.visual.c2pa

import com.google.gson.annotations.SerializedName

internal data class Ingredient(
    val url: String?,
    @SerializedName("digitalSourceType")
    val digitalSourceType: String?,
)
