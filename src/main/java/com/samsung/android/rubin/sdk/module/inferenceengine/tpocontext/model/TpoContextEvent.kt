/*
 * Describes one TPO context event: the context, a trigger flag, several timestamps, a confidence
 * value and a sampling flag. Each property is tagged with a contract key string, and some also
 * name a mapper class.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.tpocontext.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper
import com.samsung.android.rubin.sdk.common.Tpo
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.TpoContextMapper

/**
 * Only tpoContext is marked isMandatory, and it defaults to UNKNOWN. The times and confidence
 * default to -1, and the flags default to false.
 */
data class TpoContextEvent(
    @ContractKey(isMandatory = true,key = "tpo_context") @ContractMapper(TpoContextMapper::class) val tpoContext: TpoContext = Tpo.Unknown.UNKNOWN,
    @ContractKey(key = "is_trigger_context") @ContractMapper(IntToBooleanMapper::class) val isTriggeredContext: Boolean = false,
    @ContractKey(key = "time") val time: Long = -1L,
    @ContractKey(key = "expired_time") val expiredTime: Long = -1L,
    @ContractKey(key = "base_time") val baseTime: Long = -1L,
    @ContractKey(key = "event_time") val eventTime: Long = -1L,
    @ContractKey(key = "confidence") val confidence: Float = -1f,
    @ContractKey(key = "is_enough_sampling") @ContractMapper(IntToBooleanMapper::class) val isEnoughSampling: Boolean = false,
)
