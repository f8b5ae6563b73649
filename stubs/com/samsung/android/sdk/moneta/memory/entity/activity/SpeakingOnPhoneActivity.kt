// Stand-in for the maker's Moneta SDK entity SpeakingOnPhoneActivity (a phone call activity of the memory engine).
package com.samsung.android.sdk.moneta.memory.entity.activity

/**
 * A phone call activity. [contents] are the activity's contents (following activities in the parcel form); the
 * parameter names follow the bundle wrapper siblings (id, contents, startTimestamp, endTimestamp).
 */
data class SpeakingOnPhoneActivity(
    val id: String,
    val contents: List<Any>,
    val startTimestamp: Long,
    val endTimestamp: Long?,
)
