// Stand-in for the maker's Moneta SDK entity ScheduledTravel (a scheduled travel activity of the memory engine).
package com.samsung.android.sdk.moneta.memory.entity.activity

/**
 * A scheduled travel; both times may be unknown (the parcel form writes each behind a presence flag).
 * [contents] are the activity's contents (following activities in the parcel form); the parameter
 * names follow ScheduledTravelBundleWrapper (id, contents, startTimestamp, endTimestamp).
 */
data class ScheduledTravel(
    val id: String,
    val contents: List<Any>,
    val startTimestamp: Long?,
    val endTimestamp: Long?,
)
