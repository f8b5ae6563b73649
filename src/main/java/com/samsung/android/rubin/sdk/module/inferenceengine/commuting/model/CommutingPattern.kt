/*
 * Holds an analysed commuting pattern for one week type, read through contract keys. The week type
 * string is converted by WeekTypeMapper and the two integer flags by IntToBooleanMapper. The four
 * work and home times and analyzed_time stay raw Long values.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper
import com.samsung.android.rubin.sdk.common.WeekType
import com.samsung.android.rubin.sdk.common.WeekTypeMapper

data class CommutingPattern(
    @ContractKey(key = "week_type")
    @ContractMapper(WeekTypeMapper::class)
    val weekType: WeekType = WeekType.fromString("UNKNOWN"),

    @ContractKey(key = "work_in_time")
    val workInTime: Long = -1,

    @ContractKey(key = "work_out_time")
    val workOutTime: Long = -1,

    @ContractKey(key = "home_in_time")
    val homeInTime: Long = -1,

    @ContractKey(key = "home_out_time")
    val homeOutTime: Long = -1,

    @ContractKey(key = "confidence")
    val confidence: Float = -1F,

    @ContractKey(key = "is_confident")
    @ContractMapper(IntToBooleanMapper::class)
    val isConfident: Boolean = false,

    @ContractKey(key = "is_enough_sampling")
    @ContractMapper(IntToBooleanMapper::class)
    val isEnoughSampling: Boolean = false,

    @ContractKey(key = "analyzed_time")
    val analyzedTime: Long = -1L
)
