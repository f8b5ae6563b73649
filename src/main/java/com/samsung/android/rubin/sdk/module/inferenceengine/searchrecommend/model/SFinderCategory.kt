/*
 * Holds a keyword type and its result categories, defaulting to "UNKNOWN" and an empty list.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.model

import com.samsung.android.rubin.sdk.common.ContractKey

data class SFinderCategory(

    @ContractKey(key = "keyword")
    val type: String = "UNKNOWN",

    @ContractKey(key = "result")
    val categories: List<String> = ArrayList()
)
