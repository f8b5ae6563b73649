/*
 * Holds one TPO context together with confident and enough-sampling flags. Each property is tagged
 * with a contract key string, and the two Boolean flags name IntToBooleanMapper as their mapper.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.tpocontext.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper
import com.samsung.android.rubin.sdk.common.Tpo
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.TpoContextMapper

/**
 * By default the context is UNKNOWN and both flags are false.
 */
data class TpoContextCondition(
    @ContractKey(key = "tpo_context") @ContractMapper(TpoContextMapper::class) val tpoContext: TpoContext = Tpo.Unknown.UNKNOWN,
    @ContractKey(key = "is_confident") @ContractMapper(IntToBooleanMapper::class) val isConfident: Boolean = false,
    @ContractKey(key = "is_enough_sampling") @ContractMapper(IntToBooleanMapper::class) val isEnoughSampling: Boolean = false,
)
