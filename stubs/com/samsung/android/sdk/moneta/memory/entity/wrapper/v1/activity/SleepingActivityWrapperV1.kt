// Stand-in for the maker's Moneta SDK class SleepingActivityWrapperV1 (v1 parcel form of a sleeping activity).
package com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity

/** v1 wire form of a sleeping activity, in parcel order: id, following activities, start, end, quality. */
data class SleepingActivityWrapperV1(
    val id: String?,
    val followingActivities: List<SleepingActivityWrapperV1>,
    val startTime: Long,
    val endTime: Long?,
    val sleepQuality: Int,
)
