/*
 * Holds a refreshing result for a single category. It has the same state, timing, confidence and
 * sampling fields as RefreshingEvent, but one category parsed by RefreshingCategoryMapper in place
 * of a list.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper

/**
 * Fields left unset default to -1 for the times and confidence, false for sampling, and UNKNOWN
 * for category and state. UNKNOWN also comes from the mappers for unmatched names.
 */
data class SpecificRefreshingEvent(

    @ContractKey(key = "refreshing_category")
    @ContractMapper(RefreshingCategoryMapper::class)
    val refreshingCategory: RefreshingCategory = RefreshingCategory.UNKNOWN,

    @ContractKey(key = "refreshing_state")
    @ContractMapper(RefreshingStateMapper::class)
    val refreshingState: RefreshingState = RefreshingState.UNKNOWN,

    @ContractKey(key = "start_time")
    val startTime: Long = -1,

    @ContractKey(key = "end_time")
    val endTime: Long = -1,

    @ContractKey(key = "expired_time")
    val expiredTime: Long = -1,

    @ContractKey(key = "confidence")
    val confidence: Float = -1F,

    @ContractKey(key = "is_enough_sampling")
    @ContractMapper(IntToBooleanMapper::class)
    val isEnoughSampling: Boolean = false
)
