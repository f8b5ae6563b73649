// Stands in for the maker's SCS visual SDK class com.samsung.android.sdk.scs.ai.visual.c2pa.Author: one author entry
// of a C2PA assertion's parameters, read by Gson like its neighbours (Ingredient, Parameters). Holds the entry's
// "@type" and "name" keys; a missing key leaves the field null.
package com.samsung.android.sdk.scs.ai.visual.c2pa

import com.google.gson.annotations.SerializedName

internal data class Author(
    @SerializedName("@type")
    val type: String?,
    val name: String?,
)
