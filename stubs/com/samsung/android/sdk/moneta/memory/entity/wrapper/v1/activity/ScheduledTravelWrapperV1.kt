// Stand-in for the maker's Moneta SDK class ScheduledTravelWrapperV1 (v1 parcel form of a scheduled travel).
package com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity

/** v1 wire form of a scheduled travel, in parcel order: id, following activities. */
data class ScheduledTravelWrapperV1(
    val id: String?,
    val followingActivities: List<ScheduledTravelWrapperV1>,
)
