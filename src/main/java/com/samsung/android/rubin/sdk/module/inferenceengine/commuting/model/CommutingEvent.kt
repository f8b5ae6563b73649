/*
 * Holds one commuting event read through contract keys, where the category string passes through
 * CommutingStateMapper and the integer sampling flag through IntToBooleanMapper.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper

/**
 * Any property the constructor is not given keeps its default of UNKNOWN, -1 or false.
 */
data class CommutingEvent(
    @ContractKey(key = "commuting_category")
    @ContractMapper(CommutingStateMapper::class)
    val commutingState: CommutingState = CommutingState.UNKNOWN,

    @ContractKey(key = "timestamp")
    val timestamp: Long = -1L,

    @ContractKey(key = "confidence")
    val confidence: Float = -1F,

    @ContractKey(key = "confidence_by_visit_pattern")
    val confidenceByVisitPattern: Float = -1F,

    @ContractKey(key = "is_enough_sampling")
    @ContractMapper(IntToBooleanMapper::class)
    val isEnoughSampling: Boolean = false
)
