// Stand-in for the maker's Moneta SDK entity SleepingActivity (a sleeping activity of the memory engine).
package com.samsung.android.sdk.moneta.memory.entity.activity

/**
 * A sleeping activity with its sleep score. [contents] are the activity's contents (following activities in the parcel form); the
 * parameter names follow the bundle wrapper siblings (id, contents, startTimestamp, endTimestamp).
 */
data class SleepingActivity(
    val id: String,
    val contents: List<Any>,
    val startTimestamp: Long,
    val endTimestamp: Long?,
    val sleepScore: Int,
)
