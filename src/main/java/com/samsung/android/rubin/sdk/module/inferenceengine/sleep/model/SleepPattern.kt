package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper
import com.samsung.android.rubin.sdk.common.WeekType
import com.samsung.android.rubin.sdk.common.WeekTypeMapper

/**
 * This class holds the day of week and its sleep pattern.
 *
 * @param weekType the day of week
 * @param bedTime the bed time on the [weekType]
 * @param wakeupTime the wake up time on the [weekType]
 * @param confidence the confidence of the result
 * @param isConfident the flag whether [confidence] is high enough
 * @param isEnoughSampling the flag whether it has enough sampling data
 */
data class SleepPattern(
    @ContractKey(key = "week_type") @ContractMapper(WeekTypeMapper::class) val weekType: WeekType = WeekType.fromString("UNKNOWN"),
    @ContractKey(key = "bedtime") val bedTime: Long = -1L,
    @ContractKey(key = "wakeup_time") val wakeupTime: Long = -1L,
    @ContractKey(key = "confidence") val confidence: Float = -1f,
    @ContractKey(key = "is_confident") @ContractMapper(IntToBooleanMapper::class) val isConfident: Boolean = false,
    @ContractKey(key = "is_enough_sampling") @ContractMapper(IntToBooleanMapper::class) val isEnoughSampling: Boolean = false
)
