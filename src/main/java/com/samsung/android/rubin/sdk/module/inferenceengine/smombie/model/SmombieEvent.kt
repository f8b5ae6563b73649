/*
 * Holds one event record; each field is tied to the column named in its ContractKey, and
 * activity_type text is converted by ActivityEventTypeMapper.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.smombie.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper

/**
 * Fields left unsupplied stay at -1 or UNKNOWN.
 */
data class SmombieEvent(
    @ContractKey("_id")
    val id: Long = -1L,
    @ContractKey("activity_type")
    @ContractMapper(ActivityEventTypeMapper::class)
    val activityType: ActivityType = ActivityType.UNKNOWN,
    @ContractKey("timestamp")
    val timestamp: Long = -1L,
    @ContractKey("activity_duration")
    val activityDur: Long = -1L,
    @ContractKey("timezone_id")
    val timezone_id: Long = -1L
)
