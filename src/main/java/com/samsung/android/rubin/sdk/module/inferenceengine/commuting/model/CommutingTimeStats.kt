/*
 * Holds commuting times stored under contract keys; each field defaults to -1 when no value is
 * supplied, including analyzed_time.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model

import com.samsung.android.rubin.sdk.common.ContractKey

data class CommutingTimeStats(
    @ContractKey(key = "work_in_time")
    val workInTime: Long = -1,
    @ContractKey(key = "work_out_time")
    val workOutTime: Long = -1,
    @ContractKey(key = "home_in_time")
    val homeInTime: Long = -1,
    @ContractKey(key = "home_out_time")
    val homeOutTime: Long = -1,
    @ContractKey(key = "analyzed_time")
    val analyzedTime: Long = -1,
)
