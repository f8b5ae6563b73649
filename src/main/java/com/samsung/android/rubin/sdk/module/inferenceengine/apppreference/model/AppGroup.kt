/*
 * Describes a package paired with another package, with hit and total counts and confidence, each
 * bound to a provider column by ContractKey.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper

/**
 * All-default parameters give a no-argument constructor, and -1 marks an unset count.
 */
data class AppGroup(
    @ContractKey(key = "package_name") val packageName: String = "",
    @ContractKey(key = "pair_package_name") val pairPackageName: String = "",
    @ContractKey(key = "hit_count") val hitCount: Int = -1,
    @ContractKey(key = "total_count") val totalCount: Int = -1,
    @ContractKey(key = "is_confident")  @ContractMapper(IntToBooleanMapper::class) val isConfident: Boolean = false,
    @ContractKey(key = "confidence") val confidence: Float = -1f
)
