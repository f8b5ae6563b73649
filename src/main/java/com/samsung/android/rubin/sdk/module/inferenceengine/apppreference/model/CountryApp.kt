package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model

import com.samsung.android.rubin.sdk.common.ContractKey

/**
 * Represent Country app information.
 */
data class CountryApp(
    /**
     * Package name of the app, read from the "package_name" column.
     */
    @field:ContractKey(key = "package_name")
    val packageName: String = "",
    /**
     * Count of the app, read from the "count" column.
     */
    @field:ContractKey(key = "count")
    val count: Int = -1
)
