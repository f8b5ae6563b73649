/*
 * Holds one refreshing inference result. Each field is bound by @ContractKey to a named value and,
 * where a @ContractMapper is given, converted by that mapper.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper

/**
 * Fields left unset default to -1 for the times and confidence, false for sampling, UNKNOWN for
 * state, and a one-item UNKNOWN list for categories. The mappers also return UNKNOWN for unmatched
 * names, so that case looks the same as an unset field.
 */
data class RefreshingEvent(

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
    val isEnoughSampling: Boolean = false,

    @ContractKey(key = "refreshing_categories")
    @ContractMapper(RefreshingCategoriesMapper::class)
    val refreshingCategoryList: List<RefreshingCategory> = listOf(RefreshingCategory.UNKNOWN)
)
