// Stand-in for the maker's Moneta SDK class ScheduledTravelActivityQueryOptionWrapperV1 (v1 parcel form of the scheduled travel activity query option).
package com.samsung.android.sdk.moneta.memory.option.wrapper.v1.query

/** v1 wire form of the scheduled travel activity query, in parcel order. */
data class ScheduledTravelActivityQueryOptionWrapperV1(
    val startTime: Long? = null,
    val endTime: Long? = null,
    val timeBucketType: Int = 0,
    val scId: String? = null,
    val startLocation: Int = 0,
    val endLocation: Int = 0,
    val usePlaceInfo: Boolean = false,
    val byTimeAsc: Boolean = false,
)
