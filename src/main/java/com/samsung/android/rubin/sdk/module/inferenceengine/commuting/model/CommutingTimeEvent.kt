/*
 * Holds one commuting-time event read through contract keys. The category string maps through
 * CommutingTimeStateMapper and the integer sampling flag through IntToBooleanMapper, while the
 * start, end and base times stay raw Long values.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper

/**
 * Any property the constructor is not given keeps its default of UNKNOWN, -1 or false.
 */
data class CommutingTimeEvent(
    @ContractKey(key = "commuting_event_category")
    @ContractMapper(CommutingTimeStateMapper::class)
    val commutingTimeState: CommutingTimeState = CommutingTimeState.UNKNOWN,

    @ContractKey(key = "start_time")
    val startTime: Long = -1L,

    @ContractKey(key = "end_time")
    val endTime: Long = -1L,

    @ContractKey(key = "base_time")
    val baseTime: Long = -1L,

    @ContractKey(key = "confidence")
    val confidence: Float = -1F,

    @ContractKey(key = "is_enough_sampling")
    @ContractMapper(IntToBooleanMapper::class)
    val isEnoughSampling: Boolean = false
)
