/*
 * Holds one inferred sleep event with its start, end and base times and a confidence. Each field
 * is tagged with its contract key, and the event name is mapped by SleepTimeEventStateMapper.
 * Fields not passed to the constructor default to UNKNOWN or -1.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper

data class SleepTime(
    @ContractKey(key = "sleep_event_category") @ContractMapper(SleepTimeEventStateMapper::class) val sleepTimeEvent: SleepTimeEventState = SleepTimeEventState.UNKNOWN,
    @ContractKey(key = "start_time") val startTime: Long = -1L,
    @ContractKey(key = "end_time") val endTime: Long = -1L,
    @ContractKey(key = "base_time") val baseTime: Long = -1L,
    @ContractKey(key = "confidence") val confidence: Float = -1f
)
