/*
 * Holds one wake-up record read from provider columns. The event category column goes through
 * WakeupEventStateMapper, and every field keeps its default (UNKNOWN, -1 or -1f) when unset.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper

data class WakeTime(
        @field:ContractKey(key = "wakeup_event_category")
        @field:ContractMapper(WakeupEventStateMapper::class)
        val wakeupEventState: WakeupEventState = WakeupEventState.UNKNOWN,

        @field:ContractKey(key = "wakeup_timestamp")
        val timestamp: Long = -1,

        @field:ContractKey(key = "confidence")
        val confidence: Float = -1f,
)
