/*
 * Describes one cooking event read through contract keys, with the state string turned into a
 * CookingState by CookingStateMapper.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.cooking.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper

/**
 * Fields not supplied default to UNKNOWN or -1.
 */
data class CookingEvent (
    @ContractKey(key = "state")
    @ContractMapper(CookingStateMapper::class)
    val cookingState: CookingState = CookingState.UNKNOWN,
    @ContractKey(key = "timestamp")
    val timestamp: Long = -1L,
    @ContractKey(key = "expired_time")
    val expiredTime: Long = -1L,
    @ContractKey(key = "confidence")
    val confidence: Float = -1f
)
