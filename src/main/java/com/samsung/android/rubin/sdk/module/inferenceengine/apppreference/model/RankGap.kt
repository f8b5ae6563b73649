package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model

import com.samsung.android.rubin.sdk.common.ContractKey

/**
 * Represent app's RankGap information.
 */
data class RankGap(
    /**
     * Package name of the app, read from the "package_name" column.
     */
    @field:ContractKey(key = "package_name")
    val packageName: String = "",
    /**
     * Rank gap of the app, read from the "rank_gap" column.
     */
    @field:ContractKey(key = "rank_gap")
    val rankGap: Long = -1L
)
