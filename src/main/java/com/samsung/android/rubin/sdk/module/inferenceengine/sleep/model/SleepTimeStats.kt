/*
 * Holds one sleep time statistics row. Each field takes the provider column named by its
 * ContractKey, and stays -1 when that column is absent.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model

import com.samsung.android.rubin.sdk.common.ContractKey

data class SleepTimeStats(
        @field:ContractKey(key = "start_time")
        val startTime: Long = -1,

        @field:ContractKey(key = "end_time")
        val endTime: Long = -1,

        @field:ContractKey(key = "analyzed_time")
        val analyzedTime: Long = -1
)
