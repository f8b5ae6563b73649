// Stand-in for the maker's Moneta SDK class ScheduledEventWrapperV1 (v1 parcel form of a scheduled event).
package com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity

/** v1 wire form of a scheduled event, in parcel order: id, following activities. */
data class ScheduledEventWrapperV1(
    val id: String?,
    val followingActivities: List<ScheduledEventWrapperV1>,
)
